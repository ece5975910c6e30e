/*
 * Holds one fast-scroll index section: its displayed title and whether any list entries fall under
 * that section.
 */
package in.myinnos.alphabetsindexfastscrollrecycler.utilities_fs;

public class RVIndex {

    String title;
    boolean hasValue = false;

    public RVIndex(String title, boolean hasValue) {
        this.title = title;
        this.hasValue = hasValue;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHasValue() {
        return hasValue;
    }

    public void setHasValue(boolean hasValue) {
        this.hasValue = hasValue;
    }

}
