// Stand-in for the maker's library ln.expression: a small working replacement written from its callers.
package ln.expression;

import java.util.List;

import com.lucanet.base.collection.iterate.ObjectIterable;
import com.lucanet.base.collection.map.RMap;
import com.lucanet.base.collection.map.WMap;
import com.lucanet.base.collection.set.ISet;

import ln.base_data.Data;
import ln.base_data.DataType;

/** The general data types and methods. */
public final class DataExpressionWorld {

    public record Text(String value) implements Data {
    }

    public record Number(double value) implements Data {
    }

    private static final ObjectIterable<DataType<?>> TYPES = ISet.ofAll(List.of(
            new DataType<>("Text", Text.class),
            new DataType<>("Number", Number.class)));

    private static final RMap<String, Method> METHODS = WMap.<String, Method>of()
            .inject("max", args -> extreme(args, 1))
            .inject("min", args -> extreme(args, -1))
            .inject("concat", DataExpressionWorld::concat)
            .inject("toText", args -> String.valueOf(single(args)));

    private DataExpressionWorld() {
    }

    public static ObjectIterable<DataType<?>> loadTypes() {
        return TYPES;
    }

    public static RMap<String, Method> loadMethods() {
        return METHODS;
    }

    /** The argument with the largest (sign 1) or smallest (sign -1) number. */
    private static Object extreme(Object[] args, int sign) {
        if (args.length == 0) {
            throw new IllegalArgumentException("At least one number is needed");
        }
        Object best = args[0];
        for (Object arg : args) {
            if (Double.compare(number(arg), number(best)) * sign > 0) {
                best = arg;
            }
        }
        return best;
    }

    private static double number(Object o) {
        if (o instanceof java.lang.Number n) {
            return n.doubleValue();
        }
        if (o instanceof Number n) {
            return n.value();
        }
        throw new IllegalArgumentException("Not a number: " + o);
    }

    private static String concat(Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            sb.append(arg instanceof Text t ? t.value() : String.valueOf(arg));
        }
        return sb.toString();
    }

    private static Object single(Object[] args) {
        if (args.length != 1) {
            throw new IllegalArgumentException("Exactly one argument is needed, got " + args.length);
        }
        return args[0];
    }
}
