package ln.ui_layout.calculator;

import ln.ui_layout.BorderLayout;
import ln.ui_layout.LayoutAlignment;
import ln.ui_layout.LayoutComponent;
import ln.ui_layout.LayoutContainer;
import ln.ui_layout.LayoutContentBias;

/**
 * Lays one child into each of five regions: top and bottom span the full width at their pref
 * height, left and right take their pref width between them, and the center takes what is left.
 */
public class BorderLayoutCalculator extends AbstractLayoutCalculator<BorderLayout> {

    // The child chosen for each region, or null when none claims it.
    private LayoutComponent top;
    private LayoutComponent bottom;
    private LayoutComponent left;
    private LayoutComponent right;
    private LayoutComponent center;

    public BorderLayoutCalculator(BorderLayout layout, LayoutContainer container) {
        super(layout, container);
    }

    @Override
    protected void doValidate() {
        // A child with no position counts as CENTER. Where several claim one region the first
        // wins; the others are not laid out at all.
        for (int i = 0; i < getChildCount(); i++) {
            LayoutComponent child = getChild(i);
            BorderLayout.Position position = BorderLayout.getPosition(child.getLayoutPropertiesStore());

            // A child with no position is treated as the center, so several unpositioned children
            // compete for that one region.
            switch (position == null ? BorderLayout.Position.CENTER : position) {
                case TOP -> top = top == null ? child : top;
                case BOTTOM -> bottom = bottom == null ? child : bottom;
                case LEFT -> left = left == null ? child : left;
                case RIGHT -> right = right == null ? child : right;
                case CENTER -> center = center == null ? child : center;
            }
        }
    }

    @Override
    protected void doInvalidate() {
        // Required: doValidate only fills regions that are still null, so without this a removed
        // child would keep its region.
        top = null;
        bottom = null;
        left = null;
        right = null;
        center = null;
    }

    @Override
    protected LayoutContentBias doComputeContentBias() {
        // The pane's bias follows the center child alone; it is NONE when there is none.
        return center == null ? LayoutContentBias.NONE : center.getLayoutContentBias();
    }

    @Override
    protected double doComputeMinWidth(double height) {
        return computeWidth(height, true);
    }

    @Override
    protected double doComputeMinHeight(double width) {
        return computeHeight(width, true);
    }

    @Override
    protected double doComputePrefWidth(double height) {
        return computeWidth(height, false);
    }

    @Override
    protected double doComputePrefHeight(double width) {
        return computeHeight(width, false);
    }

    @Override
    protected void doLayoutChildren(double width, double height) {
        double x = getLeftInset();
        double y = getTopInset();
        double w = width - x - getRightInset();
        double h = height - y - getBottomInset();
        // Top and bottom are measured against the full inner width. Left and right are then
        // measured against the middle row's height.
        double topHeight = areaHeight(top, w, false);
        double bottomHeight = areaHeight(bottom, w, false);
        // Not clamped: when top and bottom together exceed h, the middle row gets a negative
        // height.
        double middleHeight = h - topHeight - bottomHeight;
        double leftWidth = areaWidth(left, middleHeight, false);
        double rightWidth = areaWidth(right, middleHeight, false);

        place(top, x, y, w, topHeight, LayoutAlignment.TOP_LEFT);
        place(bottom, x, y + h - bottomHeight, w, bottomHeight, LayoutAlignment.BOTTOM_LEFT);
        place(left, x, y + topHeight, leftWidth, middleHeight, LayoutAlignment.TOP_LEFT);
        place(right, x + w - rightWidth, y + topHeight, rightWidth, middleHeight, LayoutAlignment.TOP_RIGHT);
        // The center takes the width left between the sides: w 300 with left 50 and right 70 gives
        // 180.
        place(center, x + leftWidth, y + topHeight, w - leftWidth - rightWidth, middleHeight, LayoutAlignment.CENTER_CENTER);
    }

    /**
     * The widest of top, bottom and left + center + right. With a height given, the middle row
     * gets what top and bottom leave of it.
     */
    private double computeWidth(double height, boolean min) {
        // A height of -1 stays -1, so the middle children are then measured with no height given.
        double middleHeight = height == -1 ? -1 : height - getTopInset() - getBottomInset() - areaHeight(top, -1, min) - areaHeight(bottom, -1, min);
        double middleWidth = areaWidth(left, middleHeight, min) + areaWidth(center, middleHeight, min) + areaWidth(right, middleHeight, min);

        // For example, insets 5 and 5, top 100, bottom 80 and a middle of 40 + 120 + 60 give 230.
        return getLeftInset() + Math.max(Math.max(areaWidth(top, -1, min), areaWidth(bottom, -1, min)), middleWidth) + getRightInset();
    }

    /**
     * Top + the tallest of left, center and right + bottom. With a width given, the center gets
     * what left and right leave of it.
     */
    private double computeHeight(double width, boolean min) {
        double w = width == -1 ? -1 : width - getLeftInset() - getRightInset();
        double centerWidth = w == -1 ? -1 : w - areaWidth(left, -1, min) - areaWidth(right, -1, min);
        double middleHeight = Math.max(Math.max(areaHeight(left, -1, min), areaHeight(right, -1, min)), areaHeight(center, centerWidth, min));

        return getTopInset() + areaHeight(top, w, min) + middleHeight + areaHeight(bottom, w, min) + getBottomInset();
    }

    private double areaWidth(LayoutComponent child, double height, boolean min) {
        // Measured as if filling its height, since place always fills.
        return child == null ? 0 : computeChildMinPrefAreaWidth(child, -1, child.getLayoutMargin(), height, true, min);
    }

    /**
     * An empty region takes no room, and that holds in both measuring and placing.
     */
    private double areaHeight(LayoutComponent child, double width, boolean min) {
        return child == null ? 0 : computeChildMinPrefAreaHeight(child, -1, child.getLayoutMargin(), width, min);
    }

    /**
     * The child fills its region up to its max and is placed by its own alignment, or the
     * region's default when it has none.
     */
    private void place(LayoutComponent child, double x, double y, double w, double h, LayoutAlignment defaultAlign) {
        if (child == null) {
            return;
        }
        LayoutAlignment align = BorderLayout.getAlign(child.getLayoutPropertiesStore());

        if (align == null) {
            align = defaultAlign;
        }
        // A child alone in its region has no other baseline to line up with: with no area
        // baseline, BASELINE places it like TOP.
        layoutInArea(child, x, y, w, h, -1, child.getLayoutMargin(), true, true, align.hAlignment, align.vAlignment);
    }
}
