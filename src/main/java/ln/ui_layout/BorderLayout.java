/*
 * Records, in each child's layout-data store, which region of a border arrangement the child
 * occupies and how it is aligned there. Layout work goes to a BorderLayoutCalculator built over
 * this layout and its container. Both getters return null when nothing was stored.
 */
package ln.ui_layout;

import ln.ui_layout.calculator.BorderLayoutCalculator;
import ln.ui_layout.calculator.LayoutCalculator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BorderLayout extends CachedLayout {

    /////////////////////////////////////////////////////////////////////////////////
    ///
    ///                  LAYOUT DATA

    private final static String positionKey = "borderPane-position";
    /**
     * Both keys carry the same borderPane prefix and must differ from every other key written to
     * the same store, or entries overwrite each other.
     */
    private final static String alignKey = "borderPane-align";

    /////////////////////////////////////////////////////////////////////////////////
    ///
    ///                  HELPER ENUMS

    public enum Position {
        /**
         * The constants' declaration order fixes their ordinal values, from TOP at 0 to CENTER at
         * 4.
         */
        TOP,
        LEFT,
        BOTTOM,
        RIGHT,
        CENTER
    }

    /////////////////////////////////////////////////////////////////////////////////
    ///
    ///                  STATIC METHODS

    public static void setPosition(@NotNull ValueStore<String, Object> layoutData, @Nullable Position position) {
        layoutData.put(positionKey, position);
    }

    public static void setAlign(@NotNull ValueStore<String, Object> layoutData, @Nullable LayoutAlignment alignment) {
        layoutData.put(alignKey, alignment);
    }

    /**
     * Returns null in two cases: no position was ever set, or null was passed to setPosition.
     * Callers cannot tell these cases apart.
     */
    @Nullable
    public static Position getPosition(ValueStore<String, Object> layoutData) {
        return layoutData.getOrDefault(positionKey, null);
    }

    @Nullable
    public static LayoutAlignment getAlign(ValueStore<String, Object> layoutData) {
        // This fails with ClassCastException if a value of another type was put under this key.
        return layoutData.getOrDefault(alignKey, null);
    }

    /////////////////////////////////////////////////////////////////////////////////
    ///
    ///                  OBJECT

    public BorderLayout(@NotNull LayoutContainer container, @NotNull Runnable updateRequester) {
        super(container, updateRequester);
    }

    @NotNull
    @Override
    LayoutCalculator createCalculator() {
        // Each call builds a fresh calculator from this layout and the inherited container.
        return new BorderLayoutCalculator(this, container);
    }

}
