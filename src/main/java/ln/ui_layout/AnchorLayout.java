/*
 * Keeps each child's four anchor distances (top, left, bottom, right) as Double entries in that
 * child's layout-data store, under fixed string keys. The static setters and getters read and
 * write those entries. createCalculator hands an AnchorLayoutCalculator this layout and the
 * inherited container. A getter returns null when no distance was stored under its key.
 */
package ln.ui_layout;

import ln.ui_layout.calculator.AnchorLayoutCalculator;
import ln.ui_layout.calculator.LayoutCalculator;

import org.jetbrains.annotations.NotNull;

public class AnchorLayout extends CachedLayout {

    /**
     * The four keys are shared by every AnchorLayout, so a child's anchors live in its own store
     * and do not belong to any one layout instance.
     */
    private final static String anchorTopKey = "pane-top-anchor";
    private final static String anchorLeftKey = "pane-left-anchor";
    private final static String anchorBottomKey = "pane-bottom-anchor";
    private final static String anchorRightKey = "pane-right-anchor";

    public static void setTopAnchor(ValueStore<String, Object> layoutData, Double distance) {
        layoutData.put(anchorTopKey, distance);
    }

    public static Double getTopAnchor(ValueStore<String, Object> layoutData) {
        // This throws ClassCastException if another type was stored under this key.
        return layoutData.getOrDefault(anchorTopKey, null);
    }

    public static void setLeftAnchor(ValueStore<String, Object> layoutData, Double distance) {
        layoutData.put(anchorLeftKey, distance);
    }

    /**
     * Falls back to null when unset, the same as the other three getters.
     */
    public static Double getLeftAnchor(ValueStore<String, Object> layoutData) {
        return layoutData.getOrDefault(anchorLeftKey, null);
    }

    public static void setBottomAnchor(ValueStore<String, Object> layoutData, Double distance) {
        layoutData.put(anchorBottomKey, distance);
    }

    public static Double getBottomAnchor(ValueStore<String, Object> layoutData) {
        return layoutData.getOrDefault(anchorBottomKey, null);
    }

    public static void setRightAnchor(ValueStore<String, Object> layoutData, Double distance) {
        layoutData.put(anchorRightKey, distance);
    }

    public static Double getRightAnchor(ValueStore<String, Object> layoutData) {
        return layoutData.getOrDefault(anchorRightKey, null);
    }

    public AnchorLayout(LayoutContainer container, Runnable updateRequester) {
        super(container, updateRequester);
    }

    @NotNull
    @Override
    LayoutCalculator createCalculator() {
        // Builds a new calculator on each call, bound to this layout and the container field
        // inherited from CachedLayout.
        return new AnchorLayoutCalculator(this, container);
    }

}
