// Stand-in for the maker's library ln.ui_data: a small working replacement written from its callers.
package ln.ui_data.geom;

/** The spacing steps, in pixels. */
public enum Spacing {
    NONE(0), TWO(2), FOUR(4), EIGHT(8), SIXTEEN(16);

    private final int value;

    Spacing(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
