// Stand-in for the maker's library ln.base_binding: a small working replacement written from its callers.
package ln.base_binding.float64;

import ln.base_binding.BaseProperty;

public abstract class DoubleProperty extends BaseProperty<Double> {

    protected DoubleProperty(double value) {
        super(value);
    }

    public double get() {
        return value();
    }

    public void set(double value) {
        assign(value);
    }

    public void bindTo(DoubleProperty other) {
        follow(other);
    }

    /** Compares with ==, as for the primitive. */
    @Override
    protected final boolean sameValue(Double a, Double b) {
        return a.doubleValue() == b.doubleValue();
    }
}
