// Stand-in for the maker's library ln.base_binding: a small working replacement written from its callers.
package ln.base_binding.bool;

import ln.base_binding.BaseProperty;

public class W_ObservableBoolean extends BaseProperty<Boolean> {

    protected W_ObservableBoolean(boolean value) {
        super(value);
    }

    public static W_ObservableBoolean of(boolean value) {
        return new W_ObservableBoolean(value);
    }

    public boolean isTrue() {
        return value();
    }

    public void set(boolean value) {
        assign(value);
    }

    public void bindTo(W_ObservableBoolean other) {
        follow(other);
    }
}
