// Stand-in for the maker's library ln.base_binding: a small working replacement written from its callers.
package ln.base_binding.float64;

public final class SimpleDoubleProperty extends DoubleProperty {

    public SimpleDoubleProperty(double value) {
        super(value);
    }
}
