// Stand-in for the maker's library ln.base_data: a small working replacement written from its callers.
package ln.base_data;

import java.util.Objects;

/** A named kind of data, with the class of its values. */
public final class DataType<T extends Data> {

    private final String name;
    private final Class<T> valueClass;

    public DataType(String name, Class<T> valueClass) {
        this.name = Objects.requireNonNull(name, "name");
        this.valueClass = Objects.requireNonNull(valueClass, "valueClass");
    }

    public String getName() {
        return name;
    }

    public Class<T> getValueClass() {
        return valueClass;
    }

    @Override
    public String toString() {
        return name;
    }
}
