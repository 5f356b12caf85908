/*
 * Combines two kinds of grid settings. Per-child settings (row and column index, spans, alignment,
 * grow and fill flags, margin) are kept in each child's layout-data store under fixed keys.
 * Grid-wide settings are an alignment, two gaps, and observable maps of row and column constraints
 * keyed by index. Any change to either map calls requestLayout through an after-change listener.
 * Placement is delegated to a GridLayoutCalculator built from this layout and its container.
 */
package ln.ui_layout;

import com.lucanet.binding.collection.map.W_ObservableMap;

import java.util.function.Supplier;

import ln.base_binding.int32.IntProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.ui_data.HorizontalAlignment;
import ln.ui_data.VerticalAlignment;
import ln.ui_layout.binding.RequestLayoutIntProperty;
import ln.ui_layout.binding.RequestLayoutNotNullProperty;
import ln.ui_layout.calculator.GridLayoutCalculator;
import ln.ui_layout.calculator.LayoutCalculator;

import org.jetbrains.annotations.NotNull;

public class GridLayout extends CachedLayout {

    /**
     * Equal to Integer.MAX_VALUE, so it is larger than any other index or span an int can hold.
     */
    public static final int REMAINING = Integer.MAX_VALUE;

    /**
     * Each key must differ from every other key written to the same child store, or one setting
     * silently replaces another.
     */
    private static final String marginKey = "ui_gridpane-margin";
    private static final String hAlignKey = "ui_gridpane-halign";
    private static final String vAlignKey = "ui_gridpane-valign";
    private static final String hGrowKey = "gridpane-hgrow";
    private static final String vGrowKey = "gridpane-vgrow";
    private static final String rowKey = "gridpane-row";
    private static final String columnKey = "gridpane-column";
    private static final String rowSpanKey = "gridpane-row-span";
    private static final String columnSpanKey = "gridpane-column-span";
    private static final String fillWidthKey = "gridpane-fill-width";
    private static final String fillHeightKey = "gridpane-fill-height";

    public static void setRowIndex(@NotNull ValueStore<String, Object> layoutData, int index) {
        layoutData.put(rowKey, index);
    }

    public static int getRowIndex(@NotNull ValueStore<String, Object> layoutData) {
        // The stored value is unboxed. A stored null or non-Integer value throws here.
        return layoutData.getOrDefault(rowKey, 0);
    }

    public static void setColumnIndex(@NotNull ValueStore<String, Object> layoutData, int index) {
        layoutData.put(columnKey, index);
    }

    public static int getColumnIndex(@NotNull ValueStore<String, Object> layoutData) {
        return layoutData.getOrDefault(columnKey, 0);
    }

    public static void setRowSpan(@NotNull ValueStore<String, Object> layoutData, int rowSpan) {
        layoutData.put(rowSpanKey, rowSpan);
    }

    public static int getRowSpan(@NotNull ValueStore<String, Object> layoutData) {
        // Spans default to 1 and indices default to 0, so an unconfigured child sits in row 0,
        // column 0 and covers one cell.
        return layoutData.getOrDefault(rowSpanKey, 1);
    }

    public static void setColumnSpan(@NotNull ValueStore<String, Object> layoutData, int columnSpan) {
        layoutData.put(columnSpanKey, columnSpan);
    }

    public static int getColumnSpan(@NotNull ValueStore<String, Object> layoutData) {
        return layoutData.getOrDefault(columnSpanKey, 1);
    }

    public static void setHAlign(@NotNull ValueStore<String, Object> layoutData, @NotNull HorizontalAlignment alignment) {
        layoutData.put(hAlignKey, alignment);
    }

    public static HorizontalAlignment getHAlign(@NotNull ValueStore<String, Object> layoutData, @NotNull HorizontalAlignment defaultAlignment) {
        return layoutData.getOrDefault(hAlignKey, defaultAlignment);
    }

    /**
     * The supplier is called before the lookup, so get() runs even when an alignment is stored.
     */
    public static HorizontalAlignment getHAlign(@NotNull ValueStore<String, Object> layoutData, @NotNull Supplier<HorizontalAlignment> defaultAlignment) {
        return layoutData.getOrDefault(hAlignKey, defaultAlignment.get());
    }

    public static void setVAlign(@NotNull ValueStore<String, Object> layoutData, @NotNull VerticalAlignment alignment) {
        layoutData.put(vAlignKey, alignment);
    }

    public static VerticalAlignment getVAlign(@NotNull ValueStore<String, Object> layoutData) {
        // Returns null when unset, unlike the overloads that take a fallback.
        return layoutData.getOrDefault(vAlignKey, null);
    }

    public static VerticalAlignment getVAlign(@NotNull ValueStore<String, Object> layoutData, @NotNull VerticalAlignment defaultAlignment) {
        return layoutData.getOrDefault(vAlignKey, defaultAlignment);
    }

    public static VerticalAlignment getVAlign(@NotNull ValueStore<String, Object> layoutData, @NotNull Supplier<VerticalAlignment> defaultAlignment) {
        return layoutData.getOrDefault(vAlignKey, defaultAlignment.get());
    }

    public static void setHGrow(@NotNull ValueStore<String, Object> layoutData, boolean value) {
        layoutData.put(hGrowKey, value);
    }

    public static boolean isHGrow(@NotNull ValueStore<String, Object> layoutData) {
        // The stored Boolean is unboxed, and a child with no entry gets false. isVGrow behaves the
        // same way.
        return layoutData.getOrDefault(hGrowKey, false);
    }

    public static void setVGrow(@NotNull ValueStore<String, Object> layoutData, boolean value) {
        layoutData.put(vGrowKey, value);
    }

    public static boolean isVGrow(@NotNull ValueStore<String, Object> layoutData) {
        return layoutData.getOrDefault(vGrowKey, false);
    }

    public static void setMargin(@NotNull ValueStore<String, Object> layoutData, @NotNull LayoutMargin margin) {
        layoutData.put(marginKey, margin);
    }

    public static LayoutMargin getMargin(@NotNull ValueStore<String, Object> layoutData) {
        // Falls back to LayoutMargin.EMPTY when no margin was stored.
        return layoutData.getOrDefault(marginKey, LayoutMargin.EMPTY);
    }

    public static void setFillHeight(@NotNull ValueStore<String, Object> layoutData, boolean value) {
        layoutData.put(fillHeightKey, value);
    }

    /**
     * Returns a boxed Boolean. The supplier runs on every call, whether or not a value is stored.
     */
    public static Boolean isFillHeight(@NotNull ValueStore<String, Object> layoutData, @NotNull Supplier<Boolean> defaultValue) {
        return layoutData.getOrDefault(fillHeightKey, defaultValue.get());
    }

    public static void setFillWidth(@NotNull ValueStore<String, Object> layoutData, boolean value) {
        layoutData.put(fillWidthKey, value);
    }

    public static Boolean isFillWidth(@NotNull ValueStore<String, Object> layoutData, @NotNull Supplier<Boolean> defaultValue) {
        return layoutData.getOrDefault(fillWidthKey, defaultValue.get());
    }

    /**
     * Writes four separate entries. For example, setFullGrow(data, true) makes isHGrow and isVGrow
     * true and makes both fill getters return true whatever their fallback.
     */
    public static void setFullGrow(@NotNull ValueStore<String, Object> layoutData, boolean value) {
        setFillHeight(layoutData, value);
        setFillWidth(layoutData, value);
        setHGrow(layoutData, value);
        setVGrow(layoutData, value);
    }

    /////////////////////////////////////////////////////////////////////////////////
    ///
    ///                 OBJECT

    private final NotNullProperty<LayoutAlignment> alignment;
    private final IntProperty vGap;
    private final IntProperty hGap;
    private final W_ObservableMap<Integer, RowConstraints> rowConstraints;
    private final W_ObservableMap<Integer, ColumnConstraints> columnConstraints;

    public GridLayout(@NotNull LayoutContainer container, @NotNull Runnable updateRequester) {
        super(container, updateRequester);
        alignment = new RequestLayoutNotNullProperty<>(this, LayoutAlignment.TOP_LEFT);
        vGap = new RequestLayoutIntProperty(this, 0);
        hGap = new RequestLayoutIntProperty(this, 0);
        // The listener runs after each change to the map for any key, so adding, replacing or
        // removing one row's constraints requests a new layout.
        rowConstraints = W_ObservableMap.<Integer, RowConstraints>of()
            .onAfterChange((map, change, key, oldVal, newVal) -> requestLayout());
        columnConstraints = W_ObservableMap.<Integer, ColumnConstraints>of()
            .onAfterChange((map, change, key, oldVal, newVal) -> requestLayout());
    }

    // -- Property accessors

    @NotNull
    public NotNullProperty<LayoutAlignment> propAlignment() {
        return alignment;
    }

    @NotNull
    public IntProperty propVGap() {
        return vGap;
    }

    @NotNull
    public IntProperty propHGap() {
        return hGap;
    }

    @NotNull
    public W_ObservableMap<Integer, RowConstraints> getRowConstraints() {
        // Returns the live map held in the field, so changes made through it reach the listener
        // and request layout. getColumnConstraints does the same.
        return rowConstraints;
    }

    @NotNull
    public W_ObservableMap<Integer, ColumnConstraints> getColumnConstraints() {
        return columnConstraints;
    }

    @NotNull
    @Override
    LayoutCalculator createCalculator() {
        // A new calculator is built on each call from this layout and the inherited container.
        return new GridLayoutCalculator(this, container);
    }

}
