// Stand-in for the maker's library ln.ui_data: a small working replacement written from its callers.
package ln.ui_data;

import java.util.List;
import java.util.Locale;

import com.lucanet.base.collection.iterate.ObjectIterable;
import com.lucanet.base.collection.map.RMap;
import com.lucanet.base.collection.map.WMap;
import com.lucanet.base.collection.set.ISet;

import ln.base_data.DataType;
import ln.expression.DataExpressionWorld;
import ln.expression.Method;

/**
 * The UI data types and methods. Shares the method name "toText" with DataExpressionWorld, but
 * here it gives the argument's text in lower case (an enum constant's name in lower case, so
 * toText(Alignment.LEFT_TOP) is "left_top" here and "LEFT_TOP" there).
 */
public final class UIDataExpressionWorld {

    private static final ObjectIterable<DataType<?>> TYPES = ISet.ofAll(List.of(Alignment.TYPE));

    private static final RMap<String, Method> METHODS = WMap.<String, Method>of()
            .inject("alignment", args -> Alignment.valueOf(text(single(args))))
            .inject("toText", args -> lowerCaseText(single(args)));

    private UIDataExpressionWorld() {
    }

    public static ObjectIterable<DataType<?>> loadTypes() {
        return TYPES;
    }

    public static RMap<String, Method> loadMethods() {
        return METHODS;
    }

    private static String lowerCaseText(Object arg) {
        String text = arg instanceof Enum<?> e ? e.name() : text(arg);
        return text.toLowerCase(Locale.ROOT);
    }

    private static String text(Object arg) {
        return arg instanceof DataExpressionWorld.Text t ? t.value() : String.valueOf(arg);
    }

    private static Object single(Object[] args) {
        if (args.length != 1) {
            throw new IllegalArgumentException("Exactly one argument is needed, got " + args.length);
        }
        return args[0];
    }
}
