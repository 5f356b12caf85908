// Stand-in for the maker's library ln.base_binding: a small working replacement written from its callers.
package ln.base_binding.bool;

public class W_ChangeAwareBoolean extends W_ObservableBoolean {

    public W_ChangeAwareBoolean(boolean initialValue) {
        super(initialValue);
    }

    /** Called after each real change, whether set or followed from a bound property. */
    protected void changed(boolean oldValue, boolean newValue) {
    }

    @Override
    protected final void onChange(Boolean oldValue, Boolean newValue) {
        changed(oldValue, newValue);
    }
}
