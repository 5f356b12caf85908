package ln.ui_layout.calculator;

import ln.ui_layout.LayoutComponent;
import ln.ui_layout.LayoutContentBias;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LayoutUtil {

    /**
     * Sums the values in indices 0 to {@code (count - 1)} in the given {@code array}.
     * <p>The result is equal to <pre>{@code
     * int i = 0;
     * double resultSum = 0;
     * while (i != count) {
     *     resultSum += array[i++];
     * }
     * return resultSum;
     * }</pre>
     *
     * @param array an array of values
     * @param count the count of values to sum. Starts at index 0
     * @return the sum of the first {@code count} values in the array
     */
    static double sumFirst(@NotNull double[] array, int count) {
        int i = 0;
        double res = 0;

        // Stops only when i equals count, so count has to lie within 0 and array.length.
        while (i != count) {
            res += array[i++];
        }
        return res;
    }

    /**
     * Clamps desired into [min, max], and min wins when it exceeds max: (2, 9, 8) gives 8, (10, 5,
     * 8) gives 10.
     */
    public static double boundedSize(double min, double desired, double max) {
        double a = desired >= min ? desired : min;
        double b = min >= max ? min : max;

        return a <= b ? a : b;
    }

    static String describeBias(@Nullable LayoutContentBias bias) {
        return "unknown bias content bias type - " + bias;
    }

    protected static class Vec2d {
        protected double x;
        protected double y;
    }

    /**
     * Computes the size a component takes in the given area and writes it into res, which is also
     * returned. A filled dimension takes the area size, any other the smaller of area and
     * preferred size. With a bias, the dependent dimension is queried using the already bounded
     * value of the other one.
     */
    static Vec2d boundedArea(@NotNull LayoutComponent component, double width, double height, boolean fillWidth, boolean fillHeight, Vec2d res) {
        double a, b;
        LayoutContentBias bias = component.getLayoutContentBias();

        switch (bias) {
            case NONE -> {
                a = boundedSize(component.layoutMinWidth(-1.0), fillWidth ? width : Math.min(width, component.layoutPrefWidth(-1.0)), component.layoutMaxWidth(-1.0));
                b = boundedSize(component.layoutMinHeight(-1.0), fillHeight ? height : Math.min(height, component.layoutPrefHeight(-1.0)), component.layoutMaxHeight(-1.0));
            }
            case HEIGHT_DEPENDS_ON_WIDTH -> {
                a = boundedSize(component.layoutMinWidth(-1.0), fillWidth ? width : Math.min(width, component.layoutPrefWidth(-1.0)), component.layoutMaxWidth(-1.0));
                b = boundedSize(component.layoutMinHeight(a), fillHeight ? height : Math.min(height, component.layoutPrefHeight(a)), component.layoutMaxHeight(a));
            }
            case WIDTH_DEPENDS_ON_HEIGHT -> {
                b = boundedSize(component.layoutMinHeight(-1.0), fillHeight ? height : Math.min(height, component.layoutPrefHeight(-1.0)), component.layoutMaxHeight(-1.0));
                a = boundedSize(component.layoutMinWidth(b), fillWidth ? width : Math.min(width, component.layoutPrefWidth(b)), component.layoutMaxWidth(b));
            }
            // Any bias besides the three handled ones is rejected with IllegalArgumentException.
            default -> throw new IllegalArgumentException(describeBias(bias));
        }
        res.x = a;
        res.y = b;
        return res;
    }
}
