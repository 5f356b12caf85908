/*
 * Configures a single-row arrangement. Each child's hGrow flag is stored in that child's
 * layout-data store, and pane-wide alignment, spacing and fill-height are properties created with
 * this layout. Placement is delegated to a HorizontalPaneLayoutCalculator. getHAlign and getVAlign
 * split the alignment into its two halves.
 */
package ln.ui_layout;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.ui_data.HorizontalAlignment;
import ln.ui_data.VerticalAlignment;
import ln.ui_data.geom.Spacing;
import ln.ui_layout.binding.RequestLayoutBooleanProperty;
import ln.ui_layout.binding.RequestLayoutNotNullProperty;
import ln.ui_layout.binding.RequestLayoutObjectProperty;
import ln.ui_layout.calculator.HorizontalPaneLayoutCalculator;
import ln.ui_layout.calculator.LayoutCalculator;

import org.jetbrains.annotations.NotNull;

public class HorizontalPaneLayout extends CachedLayout {

    private static final String hGrowKey = "hbox-hgrow";

    public static void setHGrow(@NotNull ValueStore<String, Object> layoutData, boolean hGrow) {
        layoutData.put(hGrowKey, hGrow);
    }

    public static boolean isHGrow(@NotNull ValueStore<String, Object> layoutData) {
        // The stored Boolean is unboxed, and an unset child gets false.
        return layoutData.getOrDefault(hGrowKey, false);
    }

    /**
     * Unlike spacing, align is a plain ObjectProperty and can be set to null. getAlign then
     * returns null, and getHAlign and getVAlign throw NullPointerException when they read its
     * fields.
     */
    private final ObjectProperty<LayoutAlignment> align;
    private final NotNullProperty<Spacing> spacing;
    private final W_ObservableBoolean fillHeight;

    public HorizontalPaneLayout(@NotNull LayoutContainer container, @NotNull Runnable updateRequester) {
        super(container, updateRequester);
        // The default BASELINE_LEFT gives LEFT as the horizontal half and BASELINE as the vertical
        // half.
        align = new RequestLayoutObjectProperty<>(this, LayoutAlignment.BASELINE_LEFT);
        // Spacing starts at Spacing.EIGHT and fill-height starts at true.
        spacing = new RequestLayoutNotNullProperty<>(this, Spacing.EIGHT);
        fillHeight = new RequestLayoutBooleanProperty(this, true);
    }

    public LayoutAlignment getAlign() {
        return align.get();
    }

    public HorizontalAlignment getHAlign() {
        return align.get().hAlignment;
    }

    public VerticalAlignment getVAlign() {
        return align.get().vAlignment;
    }

    @NotNull
    public Spacing getSpacing() {
        return spacing.get();
    }

    public boolean isFillHeight() {
        return fillHeight.isTrue();
    }

    // -- Property accessors

    @NotNull
    public ObjectProperty<LayoutAlignment> propAlign() {
        return align;
    }

    @NotNull
    public NotNullProperty<Spacing> propSpacing() {
        return spacing;
    }

    @NotNull
    public W_ObservableBoolean propFillHeight() {
        return fillHeight;
    }

    @NotNull
    @Override
    LayoutCalculator createCalculator() {
        // Each call builds a fresh calculator from this layout and the inherited container.
        return new HorizontalPaneLayoutCalculator(this, container);
    }

}
