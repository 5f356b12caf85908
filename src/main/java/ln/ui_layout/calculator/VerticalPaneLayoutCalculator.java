package ln.ui_layout.calculator;

import ln.ui_data.HorizontalAlignment;
import ln.ui_data.VerticalAlignment;
import ln.ui_layout.LayoutComponent;
import ln.ui_layout.LayoutContainer;
import ln.ui_layout.LayoutContentBias;
import ln.ui_layout.VerticalPaneLayout;

/**
 * Lays all children out in one column from top to bottom with spacing between them. Extra height
 * goes only to children marked to grow, and a shortage shrinks every child toward its minimum.
 */
public class VerticalPaneLayoutCalculator extends AbstractLayoutCalculator<VerticalPaneLayout> {

    private double spacing;
    private boolean fillWidth;

    public VerticalPaneLayoutCalculator(VerticalPaneLayout layout, LayoutContainer container) {
        super(layout, container);
    }

    @Override
    protected void doValidate() {
        // intValue drops any fraction of the spacing before it is snapped.
        spacing = snapSpace(getLayout().getSpacing().intValue());
        fillWidth = getLayout().isFillWidth();
    }

    @Override
    protected void doInvalidate() {
        spacing = -1.0;
        // -1.0 marks the spacing as stale until the next doValidate.
        fillWidth = true;
    }

    @Override
    protected LayoutContentBias doComputeContentBias() {
        // A WIDTH_DEPENDS_ON_HEIGHT child wins at once; otherwise the last child with a bias other
        // than NONE decides.
        LayoutContentBias bias = LayoutContentBias.NONE;

        for (int i = 0; i < getChildCount(); i++) {
            LayoutContentBias b = getChild(i).getLayoutContentBias();

            if (b != LayoutContentBias.NONE) {
                bias = b;
                if (b == LayoutContentBias.WIDTH_DEPENDS_ON_HEIGHT)
                    return bias;
            }
        }
        return bias;
    }

    @Override
    protected double doComputeMinWidth(double height) {
        return getLeftInset() + snapSpace(maxChildWidth(height, true)) + getRightInset();
    }

    @Override
    protected double doComputeMinHeight(double width) {
        return getTopInset() + sumChildHeights(width, true) + getBottomInset();
    }

    @Override
    protected double doComputePrefWidth(double height) {
        return getLeftInset() + maxChildWidth(height, false) + getRightInset();
    }

    @Override
    protected double doComputePrefHeight(double width) {
        return getTopInset() + sumChildHeights(width, false) + getBottomInset();
    }

    @Override
    protected void doLayoutChildren(double width, double height) {
        HorizontalAlignment hAlign = getLayout().getAlign().hAlignment;
        // Heights start from each child's pref height; after fitting, row 0 is read as each
        // child's height.
        double[][] childHeights = computeChildHeights(width, false);
        // The vertical alignment places this fitted total, not the content height, so a column
        // shorter than the pane can be centered or bottom aligned.
        double fittedHeight = fitChildHeights(childHeights, height, width);
        double areaWidth = width - getLeftInset() - getRightInset();
        // The column as a whole is placed by the vertical alignment, each child in it by the
        // horizontal one.
        double y = getTopInset() + computeYOffset(height - getTopInset() - getBottomInset(), fittedHeight, getLayout().getAlign().vAlignment);

        for (int i = 0; i < getChildCount(); i++) {
            LayoutComponent child = getChild(i);

            layoutInArea(child,
                         getLeftInset(),
                         y,
                         areaWidth,
                         childHeights[0][i],
                         -1.0,
                         child.getLayoutMargin(),
                         fillWidth,
                         true,
                         hAlign,
                         VerticalAlignment.TOP
            );

            // Spacing follows every child, but after the last child it is never used.
            y += childHeights[0][i] + spacing;
        }
    }

    /**
     * The widest child area; with a bounded height and a biased pane, each child is asked for the
     * height it will really get.
     */
    private double maxChildWidth(double height, boolean min) {
        double[] heights = null;

        // Only a biased pane with a bounded height needs its children measured at their fitted
        // heights; otherwise each child is measured at unbounded height.
        if (height != -1.0 && getLayout().getContentBias() != LayoutContentBias.NONE) {
            double[][] childHeights = computeChildHeights(-1.0, false);

            fitChildHeights(childHeights, height, -1.0);
            heights = childHeights[0];
        }
        double maxWidth = 0;

        for (int i = 0; i < getChildCount(); i++) {
            LayoutComponent child = getChild(i);

            maxWidth = Math.max(maxWidth, computeChildMinPrefAreaWidth(child, -1, child.getLayoutMargin(), heights == null ? -1.0 : heights[i], true, min));
        }
        return maxWidth;
    }

    /**
     * Row 0 of the returned array receives the heights; distributeGrowth later uses row 1 for
     * per-child limits.
     */
    private double[][] computeChildHeights(double width, boolean min) {
        // Only the first getChildCount entries of each row are filled and read.
        double[][] h = getTempArray();
        // -1 passes an unbounded width on; otherwise children are measured at the content width.
        double areaWidth = width == -1 ? -1.0 : width - getLeftInset() - getRightInset();

        for (int i = 0; i < getChildCount(); i++) {
            LayoutComponent child = getChild(i);

            h[0][i] = computeChildMinPrefAreaHeight(child, -1, child.getLayoutMargin(), areaWidth, min);
        }
        return h;
    }

    private double fitChildHeights(double[][] childHeights, double height, double width) {
        // The children plus the spacing between them: heights 20, 30 and 10 with a spacing of 5
        // give 70.
        double paneHeight = LayoutUtil.sumFirst(childHeights[0], getChildCount()) + (getChildCount() - 1) * spacing;
        // Positive extra is space to fill and negative extra is a shortage; zero needs no
        // distribution.
        double extraHeight = height - getTopInset() - getBottomInset() - paneHeight;

        if (extraHeight != 0) {
            // The returned leftover is subtracted, so the column changes only by what the children
            // took: with 20 of 50 left over, it grows by 30. Children are measured at the area
            // width only when they fill it.
            paneHeight += (extraHeight - distributeGrowth(childHeights, extraHeight, fillWidth && width != -1 ? width - getLeftInset() - getRightInset() : -1));
        }
        return paneHeight;
    }

    private double distributeGrowth(double[][] childHeights, double extraHeight, double areaWidth) {
        // Negative extra shrinks all children toward their minimum height; positive extra grows
        // only vgrow children toward their maximum. -1 in ha marks a child that takes no part.
        boolean resize = extraHeight < 0;
        double[] ha = childHeights[1];

        for (int i = 0; i < getChildCount(); i++) {
            LayoutComponent child = getChild(i);

            if (resize) {
                ha[i] = computeChildMinPrefAreaHeight(child, -1, child.getLayoutMargin(), areaWidth, true);
            }
            else if (VerticalPaneLayout.isVGrow(child.getLayoutPropertiesStore())) {
                ha[i] = computeChildMaxAreaHeight(child, child.getLayoutMargin(), areaWidth);
            }
            else {
                ha[i] = -1.d;
            }
        }
        return distributeInRounds(childHeights[0], ha, getChildCount(), extraHeight);
    }

    private double sumChildHeights(double width, boolean min) {
        return LayoutUtil.sumFirst(computeChildHeights(width, min)[0], getChildCount()) + (getChildCount() - 1) * spacing;
    }
}
