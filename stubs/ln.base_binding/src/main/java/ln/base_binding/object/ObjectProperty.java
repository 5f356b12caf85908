// Stand-in for the maker's library ln.base_binding: a small working replacement written from its callers.
package ln.base_binding.object;

import ln.base_binding.BaseProperty;

/** A property whose value may be null. */
public abstract class ObjectProperty<T> extends BaseProperty<T> {

    protected ObjectProperty(T value) {
        super(value);
    }

    public T get() {
        return value();
    }

    public void set(T value) {
        assign(value);
    }

    public void bindTo(ObjectProperty<T> other) {
        follow(other);
    }
}
