// Stand-in for the maker's library ln.base_binding: a small working replacement written from its callers.
package ln.base_binding.object;

public class ChangeAwareObjectProperty<T> extends ObjectProperty<T> {

    public ChangeAwareObjectProperty(T value) {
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
