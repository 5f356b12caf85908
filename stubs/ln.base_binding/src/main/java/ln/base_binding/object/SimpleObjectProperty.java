// Stand-in for the maker's library ln.base_binding: a small working replacement written from its callers.
package ln.base_binding.object;

public final class SimpleObjectProperty<T> extends ObjectProperty<T> {

    public SimpleObjectProperty(T value) {
        super(value);
    }
}
