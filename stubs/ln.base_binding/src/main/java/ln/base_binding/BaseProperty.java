// Stand-in for the maker's library ln.base_binding: a small working replacement written from its callers.
package ln.base_binding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The logic shared by every property kind: a boxed value, the property it is bound to (if any)
 * and the properties bound to it. A change is reported to {@link #onChange} and passed on to the
 * dependants only when the value really changes.
 */
public abstract class BaseProperty<T> {

    private T value;
    private BaseProperty<T> source;
    private final List<BaseProperty<T>> dependants = new ArrayList<>();

    protected BaseProperty(T value) {
        this.value = value;
    }

    protected final T value() {
        return value;
    }

    /** Sets the value; a bound property throws IllegalStateException. */
    protected final void assign(T newValue) {
        if (source != null) {
            throw new IllegalStateException("A bound property cannot be set");
        }
        update(newValue);
    }

    /** Unbinds, takes the other's value at once and then follows it until {@link #unbind()}. */
    protected final void follow(BaseProperty<T> other) {
        Objects.requireNonNull(other, "other");
        for (BaseProperty<T> p = other; p != null; p = p.source) {
            if (p == this) {
                throw new IllegalArgumentException("Binding would form a cycle");
            }
        }
        unbind();
        source = other;
        other.dependants.add(this);
        update(other.value);
    }

    /** Stops following the bound property, keeping the current value. */
    public final void unbind() {
        if (source != null) {
            source.dependants.remove(this);
            source = null;
        }
    }

    /** Whether two values count as the same; equals by default. */
    protected boolean sameValue(T a, T b) {
        return Objects.equals(a, b);
    }

    /** Called after each real change. */
    protected void onChange(T oldValue, T newValue) {
    }

    private void update(T newValue) {
        T oldValue = value;
        if (sameValue(oldValue, newValue)) {
            return;
        }
        value = newValue;
        onChange(oldValue, newValue);
        for (BaseProperty<T> dependant : List.copyOf(dependants)) {
            dependant.update(newValue);
        }
    }
}
