package ln.ui_layout.calculator;

import com.lucanet.base.collection.list.RList;

import java.util.ArrayList;
import java.util.function.IntFunction;
import java.util.function.IntToDoubleFunction;

import ln.ui_data.HorizontalAlignment;
import ln.ui_data.VerticalAlignment;
import ln.ui_layout.Layout;
import ln.ui_layout.LayoutComponent;
import ln.ui_layout.LayoutContainer;
import ln.ui_layout.LayoutContentBias;
import ln.ui_layout.LayoutMargin;

import org.jetbrains.annotations.NotNull;

/**
 * Base of every calculator: it validates once after each invalidation, then hands each call on to
 * its {@code do…} twin. The children are the container's layout-managed components, in order,
 * gathered on validation. Areas are a child's size plus its margin.
 */
public abstract class AbstractLayoutCalculator<T extends Layout> implements LayoutCalculator<T> {

    private final T layout;
    private final LayoutContainer container;
    /**
     * Filled anew on every validation, so it holds only the layout-managed children seen at that
     * time.
     */
    private final ArrayList<LayoutComponent> children = new ArrayList<>();
    private boolean valid = false;
    /**
     * Created lazily and only ever enlarged.
     */
    private double[][] tempArray;
    /**
     * Reused by every layoutInArea call, so what it holds is only good until the next call.
     */
    private final LayoutUtil.Vec2d tempSize = new LayoutUtil.Vec2d();

    /**
     * The layout's own fields are not set yet when this runs, so only references are kept here.
     */
    protected AbstractLayoutCalculator(T layout, LayoutContainer container) {
        this.layout = layout;
        this.container = container;
    }

    /////////////////////////////////////////////////////////////////////////////////
    ///
    ///                  VALIDATION

    private void validate() {
        // Nothing is read again while valid, so changes to the container go unseen until
        // invalidate is called.
        if (valid) {
            return;
        }
        // Marked valid first, so a hook that asks the layout again does not validate twice.
        valid = true;
        // Cleared first, so children removed from the container do not linger.
        children.clear();
        for (LayoutComponent child : container.getLayoutComponents()) {
            if (child.isLayoutManaged()) {
                children.add(child);
            }
        }
        // Runs after the children are gathered, so the hook can already use getChild and
        // getChildCount.
        doValidate();
    }

    @Override
    public final void invalidate() {
        // The next compute or layout call gathers the children again and reruns doValidate.
        valid = false;
        doInvalidate();
    }

    @NotNull
    @Override
    public final LayoutContentBias computeContentBias() {
        validate();
        return doComputeContentBias();
    }

    @Override
    public final double computeBaselineOffset() {
        validate();
        return doComputeBaselineOffset();
    }

    @Override
    public final double computeMinWidth(double height) throws Exception {
        validate();
        return doComputeMinWidth(height);
    }

    @Override
    public final double computeMinHeight(double width) throws Exception {
        validate();
        return doComputeMinHeight(width);
    }

    @Override
    public final double computePrefWidth(double height) throws Exception {
        validate();
        return doComputePrefWidth(height);
    }

    @Override
    public final double computePrefHeight(double width) throws Exception {
        validate();
        return doComputePrefHeight(width);
    }

    /**
     * A pane can grow without limit.
     */
    @Override
    public final double computeMaxWidth(double height) {
        validate();
        return Double.MAX_VALUE;
    }

    @Override
    public final double computeMaxHeight(double width) {
        validate();
        return Double.MAX_VALUE;
    }

    @Override
    public final void layoutChildren(double width, double height) throws Exception {
        validate();
        doLayoutChildren(width, height);
    }

    /////////////////////////////////////////////////////////////////////////////////
    ///
    ///                  HOOKS

    protected abstract void doValidate();

    protected abstract void doInvalidate();

    protected abstract LayoutContentBias doComputeContentBias();

    /**
     * Unless a calculator knows better, the baseline sits at the bottom of the pane.
     */
    protected double doComputeBaselineOffset() {
        return LayoutComponent.BASELINE_OFFSET_SAME_AS_HEIGHT;
    }

    protected abstract double doComputeMinWidth(double height) throws Exception;

    protected abstract double doComputeMinHeight(double width) throws Exception;

    protected abstract double doComputePrefWidth(double height) throws Exception;

    protected abstract double doComputePrefHeight(double width) throws Exception;

    protected abstract void doLayoutChildren(double width, double height) throws Exception;

    /////////////////////////////////////////////////////////////////////////////////
    ///
    ///                  CHILDREN AND INSETS

    protected T getLayout() {
        return layout;
    }

    protected LayoutComponent getChild(int index) {
        return children.get(index);
    }

    protected int getChildCount() {
        return children.size();
    }

    /**
     * Insets are the container's border insets plus its padding.
     */
    protected double getTopInset() {
        return container.getLayoutBorderInsets().getTop() + container.getLayoutPadding().getTop();
    }

    protected double getRightInset() {
        return container.getLayoutBorderInsets().getRight() + container.getLayoutPadding().getRight();
    }

    protected double getBottomInset() {
        return container.getLayoutBorderInsets().getBottom() + container.getLayoutPadding().getBottom();
    }

    protected double getLeftInset() {
        return container.getLayoutBorderInsets().getLeft() + container.getLayoutPadding().getLeft();
    }

    /**
     * Rows 0 and 1 hold at least one value per child; the array is reused between calls.
     */
    protected double[][] getTempArray() {
        // It only grows, with at least 8 slots: 3 children get 2 x 8, and 10 children later get 2
        // x 10.
        if (tempArray == null || tempArray[0].length < getChildCount()) {
            tempArray = new double[2][Math.max(getChildCount(), 8)];
        }
        return tempArray;
    }

    /////////////////////////////////////////////////////////////////////////////////
    ///
    ///                  SNAPPING

    /**
     * Gaps and positions are rounded to whole pixels when the container snaps.
     */
    protected double snapSpace(double value) {
        // Math.round rounds halves up: 2.5 gives 3 and -2.5 gives -2.
        return container.isSnapToPixel() ? Math.round(value) : value;
    }

    /**
     * Sizes are rounded up, so snapping never cuts into content.
     */
    protected double snapSize(double value) {
        // For example 10.2 becomes 11.
        return container.isSnapToPixel() ? Math.ceil(value) : value;
    }

    /**
     * A share of space to hand out: rounded toward zero but at least one pixel, so shares that are
     * handed out in rounds always make progress.
     */
    protected double snapPortion(double value) {
        if (!container.isSnapToPixel() || value == 0) {
            return value;
        }
        // For example 7 / 3 = 2.33 gives 2, 0.4 gives 1 and -0.4 gives -1, so a share is never
        // lost to rounding.
        return value > 0 ? Math.max(1, Math.floor(value)) : Math.min(-1, Math.ceil(value));
    }

    /////////////////////////////////////////////////////////////////////////////////
    ///
    ///                  CHILD AREAS

    /**
     * The height a child whose width depends on its height gets in an area of the given height, or
     * -1 where its width does not depend on it.
     */
    private double heightForWidth(LayoutComponent child, double baselineComplement, LayoutMargin margin, double height, boolean fillHeight) {
        // A height of -1 means none is given; only WIDTH_DEPENDS_ON_HEIGHT children get a height
        // at all.
        if (height == -1 || child.getLayoutContentBias() != LayoutContentBias.WIDTH_DEPENDS_ON_HEIGHT) {
            return -1;
        }
        double h = height - margin.getVerticalExtend();
        // A child whose baseline is its bottom leaves room below for the others' complement.
        if (baselineComplement != -1 && child.getLayoutBaselineOffset() == LayoutComponent.BASELINE_OFFSET_SAME_AS_HEIGHT) {
            h -= baselineComplement;
        }
        // Without fill, the child gets no more than its pref height even in a taller area.
        double pref = fillHeight ? h : Math.min(h, child.layoutPrefHeight(-1));
        return LayoutUtil.boundedSize(child.layoutMinHeight(-1), pref, child.layoutMaxHeight(-1));
    }

    /**
     * The width a child whose height depends on its width gets in an area of the given width, or
     * -1 where its height does not depend on it.
     */
    private double widthForHeight(LayoutComponent child, LayoutMargin margin, double width) {
        if (width == -1 || child.getLayoutContentBias() != LayoutContentBias.HEIGHT_DEPENDS_ON_WIDTH) {
            return -1;
        }
        return LayoutUtil.boundedSize(child.layoutMinWidth(-1), width - margin.getHorizontalExtend(), child.layoutMaxWidth(-1));
    }

    protected double computeChildMinPrefAreaWidth(LayoutComponent child, double baselineComplement, LayoutMargin margin, double height, boolean fillHeight, boolean min) {
        double h = heightForWidth(child, baselineComplement, margin, height, fillHeight);
        // h is -1 here unless the child's width depends on its height.
        double w = min ? child.layoutMinWidth(h) : child.layoutPrefWidth(h);
        // Only the child's width is snapped; margins are added as they are.
        return margin.getLeft() + snapSize(w) + margin.getRight();
    }

    protected double computeChildMinPrefAreaHeight(LayoutComponent child, double baselineComplement, LayoutMargin margin, double width, boolean min) {
        double w = widthForHeight(child, margin, width);
        double h = snapSize(min ? child.layoutMinHeight(w) : child.layoutPrefHeight(w));
        if (baselineComplement != -1) {
            // Baseline aligned: the area runs from the top margin to the baseline, then the
            // complement below it.
            return margin.getTop() + baselineOf(child, h) + baselineComplement;
        }
        return margin.getTop() + h + margin.getBottom();
    }

    protected double computeChildMaxAreaWidth(LayoutComponent child, double baselineComplement, LayoutMargin margin, double height, boolean fillHeight) {
        double h = heightForWidth(child, baselineComplement, margin, height, fillHeight);
        // Not snapped. Margins added to Double.MAX_VALUE still give Double.MAX_VALUE in double
        // arithmetic.
        return margin.getLeft() + child.layoutMaxWidth(h) + margin.getRight();
    }

    protected double computeChildMaxAreaHeight(LayoutComponent child, LayoutMargin margin, double width) {
        return margin.getTop() + child.layoutMaxHeight(widthForHeight(child, margin, width)) + margin.getBottom();
    }

    /**
     * A child's baseline given its height; a baseline the same as the height sits at the bottom.
     */
    private static double baselineOf(LayoutComponent child, double height) {
        double baseline = child.getLayoutBaselineOffset();
        return baseline == LayoutComponent.BASELINE_OFFSET_SAME_AS_HEIGHT ? height : baseline;
    }

    /////////////////////////////////////////////////////////////////////////////////
    ///
    ///                  ROWS OF CHILDREN

    protected double computeMaxMinAreaHeight(VerticalAlignment vAlignment) {
        return maxAreaHeight(this::getChild, getChildCount(), null, vAlignment, true);
    }

    protected double computeMaxMinAreaHeight(double[] widths, VerticalAlignment vAlignment) {
        return maxAreaHeight(this::getChild, getChildCount(), widths, vAlignment, true);
    }

    protected double computeMaxPrefAreaHeight(VerticalAlignment vAlignment) {
        return maxAreaHeight(this::getChild, getChildCount(), null, vAlignment, false);
    }

    protected double computeMaxPrefAreaHeight(double[] widths, VerticalAlignment vAlignment) {
        return maxAreaHeight(this::getChild, getChildCount(), widths, vAlignment, false);
    }

    protected double computeMaxPrefAreaHeight(RList<LayoutComponent> children, double[] widths, VerticalAlignment vAlignment) {
        return maxAreaHeight(children::get, children.size(), widths, vAlignment, false);
    }

    /**
     * The height of a row holding the given children, each in an area of the given width (none
     * when widths is null). Under baseline alignment the row is the tallest part above the
     * baseline plus the tallest part below it.
     */
    private double maxAreaHeight(IntFunction<LayoutComponent> childAt, int count, double[] widths, VerticalAlignment vAlignment, boolean min) {
        double above = 0;
        double below = 0;
        double max = 0;

        for (int i = 0; i < count; i++) {
            LayoutComponent child = childAt.apply(i);
            LayoutMargin margin = child.getLayoutMargin();
            // widths is indexed by position among the given children, so it needs at least count
            // values.
            double width = widths == null ? -1 : widths[i];

            if (vAlignment == VerticalAlignment.BASELINE) {
                double w = widthForHeight(child, margin, width);
                double h = snapSize(min ? child.layoutMinHeight(w) : child.layoutPrefHeight(w));
                double baseline = baselineOf(child, h);

                above = Math.max(above, margin.getTop() + baseline);
                // For example, a child with baseline 15 and height 20 and another with baseline 10
                // and height 30 give 15 above and 20 below, a 35 row taller than either child.
                below = Math.max(below, h - baseline + margin.getBottom());
            }
            else {
                // -1 for the complement: each child's own top and bottom margins count in full.
                max = Math.max(max, computeChildMinPrefAreaHeight(child, -1, margin, width, min));
            }
        }
        // With no children, both give 0.
        return vAlignment == VerticalAlignment.BASELINE ? above + below : max;
    }

    protected double calcMinBaselineComplementOfChildren() {
        return baselineComplement(this::getChild, getChildCount(), true);
    }

    protected double calcPrefBaselineComplementOfChildren() {
        return baselineComplement(this::getChild, getChildCount(), false);
    }

    /**
     * The most room any child needs below its baseline, its bottom margin included.
     */
    private static double baselineComplement(IntFunction<LayoutComponent> childAt, int count, boolean min) {
        double complement = 0;

        for (int i = 0; i < count; i++) {
            LayoutComponent child = childAt.apply(i);
            // Unlike maxAreaHeight, these heights are not snapped.
            double h = min ? child.layoutMinHeight(-1) : child.layoutPrefHeight(-1);

            complement = Math.max(complement, h - baselineOf(child, h) + child.getLayoutMargin().getBottom());
        }
        return complement;
    }

    protected double getAreaBaselineOffset(IntToDoubleFunction widthOfIndex, double areaHeight, boolean fillHeight, double minComplement) {
        return areaBaselineOffset(this::getChild, getChildCount(), widthOfIndex, areaHeight, fillHeight, minComplement);
    }

    /**
     * The baseline of an area holding just the given children, such as one row.
     */
    protected double getAreaBaselineOffset(RList<LayoutComponent> children, IntToDoubleFunction widthOfIndex, double areaHeight, boolean fillHeight) {
        return areaBaselineOffset(children::get, children.size(), widthOfIndex, areaHeight, fillHeight, baselineComplement(children::get, children.size(), true));
    }

    /**
     * The offset from the area's top at which the children's baselines line up: the lowest baseline
     * among them, margins included. A child that fills the area and has its baseline at its bottom
     * ends the complement above the area's bottom.
     */
    private double areaBaselineOffset(IntFunction<LayoutComponent> childAt, int count, IntToDoubleFunction widthOfIndex, double areaHeight, boolean fillHeight, double minComplement) {
        double offset = 0;

        for (int i = 0; i < count; i++) {
            LayoutComponent child = childAt.apply(i);
            LayoutMargin margin = child.getLayoutMargin();
            double baseline = child.getLayoutBaselineOffset();

            if (baseline == LayoutComponent.BASELINE_OFFSET_SAME_AS_HEIGHT) {
                double w = widthForHeight(child, margin, widthOfIndex.applyAsDouble(i));
                double room = areaHeight - margin.getVerticalExtend();
                // A filling child stops minComplement above the area's bottom, which leaves room
                // for what the others need below their baselines.
                double desired = fillHeight ? room - minComplement : Math.min(room, child.layoutPrefHeight(w));
                // Snapped like the height layoutInArea gives the child, so the baseline found here
                // matches where it is placed.
                baseline = snapSize(LayoutUtil.boundedSize(child.layoutMinHeight(w), desired, child.layoutMaxHeight(w)));
            }
            offset = Math.max(offset, margin.getTop() + baseline);
        }
        return offset;
    }

    /**
     * Hands extra space (or a shortage, when negative) to the sizes in rounds: each round splits
     * what is left evenly among the sizes still taking part, and a size that reaches its limit
     * drops out. A limit of -1 marks a size that takes no part. Returns what could not be placed.
     */
    protected double distributeInRounds(double[] sizes, double[] limits, int count, double extra) {
        int takingPart = 0;

        for (int i = 0; i < count; i++) {
            if (limits[i] != -1) {
                takingPart++;
            }
        }
        double available = extra;

        // The loop ends once less than one pixel is left or no size takes part; a remainder below
        // one pixel is handed back, not placed.
        while (Math.abs(available) > 1.d && takingPart > 0) {
            double portion = snapPortion(available / takingPart);

            for (int i = 0; i < count; i++) {
                if (limits[i] != -1) {
                    // With a negative extra, limits lie below the sizes, so this gap and the
                    // portion are both negative.
                    double limit = limits[i] - sizes[i];
                    // A size whose gap to its limit is no larger than the portion goes exactly to
                    // its limit. For example, sizes 50 and 50, limits 60 and Double.MAX_VALUE and
                    // extra 30 end at 60 and 70 with 0 left.
                    double change = Math.abs(limit) <= Math.abs(portion) ? limit : portion;

                    sizes[i] += change;
                    available -= change;

                    // Stops mid-round, so later sizes may get nothing in this round.
                    if (Math.abs(available) < 1.d) {
                        return available;
                    }
                    if (Math.abs(change) < Math.abs(portion)) {
                        // Writes -1 into the caller's limits array, so the array is changed by
                        // this call.
                        limits[i] = -1;
                        takingPart--;
                    }
                }
            }
        }
        return available;
    }

    /////////////////////////////////////////////////////////////////////////////////
    ///
    ///                  PLACING

    /**
     * Sizes the child within the area less its margin, places it by the alignments, then resizes
     * and relocates it. BASELINE puts the child's baseline at areaBaselineOffset from the area's
     * top; a filling child whose baseline is its bottom then fills down to that baseline. With no
     * area baseline (-1), such as for a child alone in its area, BASELINE places like TOP.
     */
    protected void layoutInArea(LayoutComponent child, double x, double y, double w, double h, double areaBaselineOffset, LayoutMargin margin, boolean fillWidth, boolean fillHeight, HorizontalAlignment hAlignment, VerticalAlignment vAlignment) {
        double innerWidth = w - margin.getHorizontalExtend();
        double innerHeight = h - margin.getVerticalExtend();
        // Baseline placing applies only when the area has a baseline.
        boolean baseline = vAlignment == VerticalAlignment.BASELINE && areaBaselineOffset != -1;
        boolean bottomBaseline = child.getLayoutBaselineOffset() == LayoutComponent.BASELINE_OFFSET_SAME_AS_HEIGHT;
        // For example, an area baseline of 30 and a top margin of 4 give a filled height of 26,
        // which ends at the baseline.
        double fillTo = baseline && fillHeight && bottomBaseline ? areaBaselineOffset - margin.getTop() : innerHeight;
        LayoutUtil.Vec2d size = LayoutUtil.boundedArea(child, innerWidth, fillTo, fillWidth, fillHeight, tempSize);
        double width = snapSize(size.x);
        double height = snapSize(size.y);

        child.resize(width, height);

        double childX = x + margin.getLeft() + computeXOffset(innerWidth, width, hAlignment);
        double childY = baseline
            ? y + areaBaselineOffset - baselineOf(child, height)
            : y + margin.getTop() + computeYOffset(innerHeight, height, vAlignment);

        // Only the final position is snapped; the offsets may hold half pixels, as CENTER can.
        child.relocate(snapSpace(childX), snapSpace(childY));
    }

    protected double computeXOffset(double width, double contentWidth, HorizontalAlignment hAlignment) {
        // The switch covers every constant and has no default, so a new alignment does not compile
        // until it is handled here.
        return switch (hAlignment) {
            case LEFT -> 0;
            case CENTER -> (width - contentWidth) / 2;
            case RIGHT -> width - contentWidth;
        };
    }

    /**
     * BASELINE places content like TOP; the baseline itself is lined up by layoutInArea.
     */
    protected double computeYOffset(double height, double contentHeight, VerticalAlignment vAlignment) {
        return switch (vAlignment) {
            case TOP, BASELINE -> 0;
            case CENTER -> (height - contentHeight) / 2;
            case BOTTOM -> height - contentHeight;
        };
    }
}
