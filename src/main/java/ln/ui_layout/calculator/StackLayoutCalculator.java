package ln.ui_layout.calculator;

import ln.ui_data.VerticalAlignment;
import ln.ui_layout.LayoutAlignment;
import ln.ui_layout.LayoutComponent;
import ln.ui_layout.LayoutContainer;
import ln.ui_layout.LayoutContentBias;
import ln.ui_layout.StackLayout;

/**
 * Lays every child over the whole content area, each filling it up to its max and placed by its
 * own alignment. The pane is as large as its largest child.
 */
public class StackLayoutCalculator extends AbstractLayoutCalculator<StackLayout> {

    public StackLayoutCalculator(StackLayout layout, LayoutContainer container) {
        super(layout, container);
    }

    /**
     * This calculator has no fields of its own, so there is nothing to validate or invalidate.
     */
    @Override
    protected void doValidate() {
    }

    @Override
    protected void doInvalidate() {
    }

    @Override
    protected LayoutContentBias doComputeContentBias() {
        // The first child with a bias other than NONE decides.
        for (int i = 0; i < getChildCount(); i++) {
            LayoutContentBias bias = getChild(i).getLayoutContentBias();

            if (bias != LayoutContentBias.NONE) {
                return bias;
            }
        }
        return LayoutContentBias.NONE;
    }

    @Override
    protected double doComputeMinWidth(double height) {
        // Each min or pref size is the insets plus the largest child area at the given height.
        return getLeftInset() + maxAreaWidth(height, true) + getRightInset();
    }

    @Override
    protected double doComputeMinHeight(double width) {
        return getTopInset() + maxAreaHeight(width, true) + getBottomInset();
    }

    @Override
    protected double doComputePrefWidth(double height) {
        return getLeftInset() + maxAreaWidth(height, false) + getRightInset();
    }

    @Override
    protected double doComputePrefHeight(double width) {
        return getTopInset() + maxAreaHeight(width, false) + getBottomInset();
    }

    @Override
    protected void doLayoutChildren(double width, double height) {
        double areaWidth = width - getLeftInset() - getRightInset();
        double areaHeight = height - getTopInset() - getBottomInset();
        // All children share one area, so one baseline serves them all; it is computed when the
        // first baseline aligned child needs it.
        double baselineOffset = -1;

        for (int i = 0; i < getChildCount(); i++) {
            LayoutComponent child = getChild(i);
            LayoutAlignment align = StackLayout.getAlign(child.getLayoutPropertiesStore());

            // An unset alignment reads as centered; only one stored as null follows the pane's.
            if (align == null) {
                align = getLayout().propAlign().get();
            }
            // -1 marks the offset as not yet computed, so it is computed at most once per layout
            // pass.
            if (align.vAlignment == VerticalAlignment.BASELINE && baselineOffset == -1) {
                // Every child is measured at the full area width, because every child is given
                // that width.
                baselineOffset = getAreaBaselineOffset(c -> areaWidth, areaHeight, true, calcMinBaselineComplementOfChildren());
            }
            // Both fill flags are set, so each child is stretched over the whole area up to its
            // max size.
            layoutInArea(child, getLeftInset(), getTopInset(), areaWidth, areaHeight, baselineOffset, child.getLayoutMargin(), true, true, align.hAlignment, align.vAlignment);
        }
    }

    private double maxAreaWidth(double height, boolean min) {
        // -1 means an unbounded height and is passed on as is; otherwise children are measured at
        // the content height.
        double areaHeight = height == -1 ? -1 : height - getTopInset() - getBottomInset();
        // Starting at 0 makes a pane with no children as small as its insets.
        double max = 0;

        for (int i = 0; i < getChildCount(); i++) {
            LayoutComponent child = getChild(i);
            max = Math.max(max, computeChildMinPrefAreaWidth(child, -1, child.getLayoutMargin(), areaHeight, true, min));
        }
        return max;
    }

    private double maxAreaHeight(double width, boolean min) {
        double areaWidth = width == -1 ? -1 : width - getLeftInset() - getRightInset();
        double max = 0;

        for (int i = 0; i < getChildCount(); i++) {
            LayoutComponent child = getChild(i);
            max = Math.max(max, computeChildMinPrefAreaHeight(child, -1, child.getLayoutMargin(), areaWidth, min));
        }
        return max;
    }
}
