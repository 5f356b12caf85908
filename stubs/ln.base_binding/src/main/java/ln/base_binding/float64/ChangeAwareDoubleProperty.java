// Stand-in for the maker's library ln.base_binding: a small working replacement written from its callers.
package ln.base_binding.float64;

public class ChangeAwareDoubleProperty extends DoubleProperty {

    public ChangeAwareDoubleProperty(double value) {
        super(value);
    }

    /** Called after each real change, whether set or followed from a bound property. */
    protected void changed(double oldValue, double newValue) {
    }

    @Override
    protected final void onChange(Double oldValue, Double newValue) {
        changed(oldValue, newValue);
    }
}
