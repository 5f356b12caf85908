// Stand-in for the maker's library ln.base_binding: a small working replacement written from its callers.
package ln.base_binding.notnull;

public class ChangeAwareNotNullProperty<T> extends NotNullProperty<T> {

    public ChangeAwareNotNullProperty(T value) {
        super(value);
    }

    /** Called after each real change, whether set or followed from a bound property. */
    protected void changed(T oldValue, T newValue) {
    }

    @Override
    protected final void onChange(T oldValue, T newValue) {
        changed(oldValue, newValue);
    }
}
