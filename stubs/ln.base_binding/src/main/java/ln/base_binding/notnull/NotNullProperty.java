// Stand-in for the maker's library ln.base_binding: a small working replacement written from its callers.
package ln.base_binding.notnull;

import java.util.Objects;

import ln.base_binding.BaseProperty;

/** A property whose value is never null. */
public abstract class NotNullProperty<T> extends BaseProperty<T> {

    protected NotNullProperty(T value) {
        super(Objects.requireNonNull(value, "value"));
    }

    public T get() {
        return value();
    }

    public void set(T value) {
        assign(Objects.requireNonNull(value, "value"));
    }

    public void bindTo(NotNullProperty<T> other) {
        follow(other);
    }
}
