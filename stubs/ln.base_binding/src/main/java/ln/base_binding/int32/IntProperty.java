// Stand-in for the maker's library ln.base_binding: a small working replacement written from its callers.
package ln.base_binding.int32;

import ln.base_binding.BaseProperty;

public abstract class IntProperty extends BaseProperty<Integer> {

    protected IntProperty(int value) {
        super(value);
    }

    public int get() {
        return value();
    }

    public void set(int value) {
        assign(value);
    }

    public void bindTo(IntProperty other) {
        follow(other);
    }
}
