// Stand-in for the maker's library ln.expression: a small working replacement written from its callers.
package ln.expression;

import java.util.Objects;

import com.lucanet.base.collection.map.WMap;
import com.lucanet.base.collection.set.ISet;

import ln.base_data.DataType;

/** The data types and named methods an expression can use. */
public class ExpressionWorld {

    private final ISet<DataType<?>> types;
    private final WMap<String, Method> methods;

    public ExpressionWorld(ISet<DataType<?>> types, WMap<String, Method> methods) {
        this.types = Objects.requireNonNull(types, "types");
        this.methods = Objects.requireNonNull(methods, "methods");
    }

    public ISet<DataType<?>> getTypes() {
        return types;
    }

    /** The method of that name, or null when unknown. */
    public Method getMethod(String name) {
        return methods.get(name);
    }
}
