// Stand-in for CircleProgressView (at.grabner:circleprogress), which no registry here serves: state listener.
package at.grabner.circleprogress;

/** Told each time the circle's AnimationState changes. */
public interface AnimationStateChangedListener {
    void onAnimationStatusChanged(AnimationState state);
}
