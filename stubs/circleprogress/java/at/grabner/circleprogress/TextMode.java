// Stand-in for CircleProgressView (at.grabner:circleprogress), which no registry here serves: what the centre text shows.
package at.grabner.circleprogress;

/** TEXT shows the text given by setText; PERCENT shows the value as a percentage of the maximum. */
public enum TextMode {
    TEXT, PERCENT
}
