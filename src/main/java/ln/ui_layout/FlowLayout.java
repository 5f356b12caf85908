/*
 * Configures a flow arrangement of children. It holds vertical and horizontal gaps, a preferred
 * wrap length, per-column and per-row alignment, a whole-content alignment and an orientation,
 * each in a property created with a reference to this layout. Layout itself goes to a
 * FlowLayoutCalculator. The getters read current values, and the alignment value is split into its
 * horizontal and vertical parts.
 */
package ln.ui_layout;

import ln.base_binding.int32.IntProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.ui_data.HorizontalAlignment;
import ln.ui_data.Orientation;
import ln.ui_data.VerticalAlignment;
import ln.ui_layout.binding.RequestLayoutIntProperty;
import ln.ui_layout.binding.RequestLayoutNotNullProperty;
import ln.ui_layout.calculator.FlowLayoutCalculator;
import ln.ui_layout.calculator.LayoutCalculator;

import org.jetbrains.annotations.NotNull;

/**
 * A layout that arranges its children sequentially in rows or columns
 * according to the {@code orientation} property, which defaults to
 * {@code HORIZONTAL}. It can be configured with horizontal and vertical gaps,
 * an {@link #propAlignment() alignment} and a
 * {@link #propPrefWrapLength() preferred wrap length}.
 */
public class FlowLayout extends CachedLayout {

    private final IntProperty vGap;
    private final IntProperty hGap;
    private final IntProperty prefWrapLength;
    private final NotNullProperty<HorizontalAlignment> columnHAlign;
    private final NotNullProperty<VerticalAlignment> rowVAlign;
    private final NotNullProperty<LayoutAlignment> alignment;
    private final NotNullProperty<Orientation> orientation;

    public FlowLayout(@NotNull LayoutContainer container, @NotNull Runnable updateRequester) {
        super(container, updateRequester);
        this.vGap = new RequestLayoutIntProperty(this, 0);
        this.hGap = new RequestLayoutIntProperty(this, 0);
        // The preferred wrap length starts at 400, while both gaps start at 0.
        this.prefWrapLength = new RequestLayoutIntProperty(this, 400);
        this.columnHAlign = new RequestLayoutNotNullProperty<>(this, HorizontalAlignment.LEFT);
        this.rowVAlign = new RequestLayoutNotNullProperty<>(this, VerticalAlignment.CENTER);
        this.alignment = new RequestLayoutNotNullProperty<>(this, LayoutAlignment.TOP_LEFT);
        this.orientation = new RequestLayoutNotNullProperty<>(this, Orientation.HORIZONTAL);
    }

    @NotNull
    public IntProperty propVGap() {
        return vGap;
    }

    /**
     * Widens the int gap to double, so a stored gap of 5 is returned as 5.0. getHGap and
     * getPrefWrapLength do the same.
     */
    public double getVGap() {
        return vGap.get();
    }

    @NotNull
    public IntProperty propHGap() {
        return hGap;
    }

    public double getHGap() {
        return hGap.get();
    }

    @NotNull
    public NotNullProperty<LayoutAlignment> propAlignment() {
        return alignment;
    }

    @NotNull
    public HorizontalAlignment getContainerHAlign() {
        // Takes the horizontal half of the whole-content alignment, so the default TOP_LEFT yields
        // LEFT.
        return alignment.get().hAlignment;
    }

    @NotNull
    public VerticalAlignment getContainerVAlign() {
        // With the default TOP_LEFT this yields TOP.
        return alignment.get().vAlignment;
    }

    @NotNull
    public IntProperty propPrefWrapLength() {
        return prefWrapLength;
    }

    public double getPrefWrapLength() {
        return prefWrapLength.get();
    }

    @NotNull
    public NotNullProperty<HorizontalAlignment> propColumnHAlign() {
        // Separate from the horizontal half of alignment. It starts at LEFT and is changed
        // independently of it.
        return columnHAlign;
    }

    @NotNull
    public HorizontalAlignment getColumnHAlign() {
        return columnHAlign.get();
    }

    @NotNull
    public NotNullProperty<VerticalAlignment> propRowVAlign() {
        return rowVAlign;
    }


    @NotNull
    public VerticalAlignment getRowVAlign() {
        return rowVAlign.get();
    }

    @NotNull
    public NotNullProperty<Orientation> propOrientation() {
        return orientation;
    }

    @NotNull
    public Orientation getOrientation() {
        return orientation.get();
    }

    @NotNull
    @Override
    LayoutCalculator createCalculator() {
        // Builds a new calculator over this layout and the inherited container on every call.
        return new FlowLayoutCalculator(this, container);
    }
}
