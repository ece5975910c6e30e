// Stand-in for CircleProgressView (at.grabner:circleprogress), which no registry here serves: the way the bar grows.
package at.grabner.circleprogress;

/** Clockwise or counter-clockwise. */
public enum Direction {
    CW, CCW
}
