// Stand-in for CircleProgressView (at.grabner:circleprogress), which no registry here serves: animation states.
package at.grabner.circleprogress;

/** What the circle is doing; reported to AnimationStateChangedListener on every change. */
public enum AnimationState {
    IDLE, SPINNING, START_ANIMATING_AFTER_SPINNING, ANIMATING
}
