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
        double atLeastMin = desired >= min ? desired : min;
        double upperBound = min >= max ? min : max;

        return atLeastMin <= upperBound ? atLeastMin : upperBound;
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
        double boundedWidth, boundedHeight;
        LayoutContentBias bias = component.getLayoutContentBias();

        switch (bias) {
            case NONE -> {
                boundedWidth = boundedSize(component.layoutMinWidth(-1.0), fillWidth ? width : Math.min(width, component.layoutPrefWidth(-1.0)), component.layoutMaxWidth(-1.0));
                boundedHeight = boundedSize(component.layoutMinHeight(-1.0), fillHeight ? height : Math.min(height, component.layoutPrefHeight(-1.0)), component.layoutMaxHeight(-1.0));
            }
            case HEIGHT_DEPENDS_ON_WIDTH -> {
                boundedWidth = boundedSize(component.layoutMinWidth(-1.0), fillWidth ? width : Math.min(width, component.layoutPrefWidth(-1.0)), component.layoutMaxWidth(-1.0));
                boundedHeight = boundedSize(component.layoutMinHeight(boundedWidth), fillHeight ? height : Math.min(height, component.layoutPrefHeight(boundedWidth)), component.layoutMaxHeight(boundedWidth));
            }
            case WIDTH_DEPENDS_ON_HEIGHT -> {
                boundedHeight = boundedSize(component.layoutMinHeight(-1.0), fillHeight ? height : Math.min(height, component.layoutPrefHeight(-1.0)), component.layoutMaxHeight(-1.0));
                boundedWidth = boundedSize(component.layoutMinWidth(boundedHeight), fillWidth ? width : Math.min(width, component.layoutPrefWidth(boundedHeight)), component.layoutMaxWidth(boundedHeight));
            }
            // Any bias besides the three handled ones is rejected with IllegalArgumentException.
            default -> throw new IllegalArgumentException(describeBias(bias));
        }
        res.x = boundedWidth;
        res.y = boundedHeight;
        return res;
    }
}
