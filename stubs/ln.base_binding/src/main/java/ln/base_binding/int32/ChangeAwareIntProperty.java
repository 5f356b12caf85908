// Stand-in for the maker's library ln.base_binding: a small working replacement written from its callers.
package ln.base_binding.int32;

public class ChangeAwareIntProperty extends IntProperty {

    public ChangeAwareIntProperty(int value) {
        super(value);
    }

    /** Called after each real change, whether set or followed from a bound property. */
    protected void changed(int oldValue, int newValue) {
    }

    @Override
    protected final void onChange(Integer oldValue, Integer newValue) {
        changed(oldValue, newValue);
    }
}
