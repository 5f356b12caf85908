// Stand-in for the maker's library ln.ui_data: a small working replacement written from its callers.
package ln.ui_data.geom;

/** An immutable rectangle. */
public final class Bounds {

    public static final Bounds EMPTY = new Bounds(0, 0, 0, 0);

    public final double x;
    public final double y;
    public final double width;
    public final double height;

    public Bounds(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
