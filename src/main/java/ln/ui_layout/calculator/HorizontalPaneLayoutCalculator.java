/*
 * Arranges children in a single left-to-right row inside the insets and computes the pane's sizes
 * from that row. doValidate caches the snapped spacing, the fill-height flag and, under baseline
 * alignment, the children's baseline complements; doInvalidate resets them, so the size and layout
 * methods rely on a prior validation. Widths are child widths plus gaps between them. Heights are
 * the largest child area height, taken after fitting widths to a given width when a content bias
 * applies. doLayoutChildren fits widths to the available space, grows or shrinks them, offsets the
 * row by horizontal alignment and places each child in turn.
 */
package ln.ui_layout.calculator;

import ln.ui_data.HorizontalAlignment;
import ln.ui_data.VerticalAlignment;
import ln.ui_layout.HorizontalPaneLayout;
import ln.ui_layout.LayoutComponent;
import ln.ui_layout.LayoutContainer;
import ln.ui_layout.LayoutContentBias;

public class HorizontalPaneLayoutCalculator extends AbstractLayoutCalculator<HorizontalPaneLayout> {

    /**
     * Cached by doValidate and reset by doInvalidate to -1 spacing, fill true and -1 complements,
     * where -1 means not computed or not baseline aligned.
     */
    private double spacing;
    private boolean fillHeight;
    private double minBaselineComplement;
    private double prefBaselineComplement;

    public HorizontalPaneLayoutCalculator(HorizontalPaneLayout layout, LayoutContainer container) {
        super(layout, container);
    }

    @Override
    protected void doValidate() {
        // The spacing is reduced to an integer before snapping.
        spacing = snapSpace(getLayout().getSpacing().intValue());
        fillHeight = getLayout().isFillHeight();

        boolean baselineAlign = getLayout().getAlign().vAlignment == VerticalAlignment.BASELINE;

        // The complements are only needed when children share a baseline, so other alignments
        // store -1 instead.
        minBaselineComplement = baselineAlign ? calcMinBaselineComplementOfChildren() : -1;
        prefBaselineComplement = baselineAlign ? calcPrefBaselineComplementOfChildren() : -1;
    }

    @Override
    protected void doInvalidate() {
        spacing = -1.0;
        fillHeight = true;
        minBaselineComplement = -1.0;
        prefBaselineComplement = -1.0;
    }

    @Override
    protected LayoutContentBias doComputeContentBias() {
        // The first HEIGHT_DEPENDS_ON_WIDTH child decides at once; otherwise the last non-NONE
        // bias found is returned, or NONE when no child reports one.
        LayoutContentBias bias = LayoutContentBias.NONE;

        for (int i = 0; i < getChildCount(); i++) {
            LayoutContentBias b = getChild(i).getLayoutContentBias();

            if (b != LayoutContentBias.NONE) {
                bias = b;
                if (b == LayoutContentBias.HEIGHT_DEPENDS_ON_WIDTH)
                    return bias; // return immediately because this type has the highest precedence.
            }
        }
        return bias;
    }

    @Override
    protected double doComputeBaselineOffset() {
        if (getChildCount() == 0) {
            return 0.0;
        }
        // NEGATIVE_INFINITY signals that the pane has no baseline, and any child without a
        // baseline gives the same result below.
        if (getLayout().getVAlign() != VerticalAlignment.BASELINE) {
            return Double.NEGATIVE_INFINITY;
        }
        double maxChildBaseline = 0;

        for (int i = 0; i < getChildCount(); i++) {
            LayoutComponent child = getChild(i);
            double childBaseline = child.getLayoutBaselineOffset();

            if (childBaseline == Double.NEGATIVE_INFINITY) {
                return Double.NEGATIVE_INFINITY;
            }
            // Each candidate is the child's baseline measured from the content top: top margin
            // plus its layout y plus its own baseline offset.
            maxChildBaseline = Math.max(maxChildBaseline, child.getLayoutMargin().getTop() + child.getUILayoutBounds().y + childBaseline);
        }
        return maxChildBaseline + getTopInset();
    }

    @Override
    protected double doComputeMinWidth(double height) {
        return getLeftInset() + sumChildWidths(height, true) + getRightInset();
    }

    @Override
    protected double doComputeMinHeight(double width) {
        double maxHeight;
        // With a bounded width and a content bias, widths are first fitted to that width so
        // width-dependent children report heights for the widths they will actually get.
        if (width != -1.0 && getLayout().getContentBias() != LayoutContentBias.NONE) {
            double[][] childWidths = computeChildWidths(-1.0, false);

            fitChildWidths(childWidths, width, -1.0);
            maxHeight = computeMaxMinAreaHeight(childWidths[0], getLayout().getAlign().vAlignment);
        }
        else {
            maxHeight = computeMaxMinAreaHeight(getLayout().getAlign().vAlignment);
        }
        return getTopInset() + snapSpace(maxHeight) + getBottomInset();
    }

    @Override
    protected double doComputePrefWidth(double height) {
        return getLeftInset() + sumChildWidths(height, false) + getRightInset();
    }

    @Override
    protected double doComputePrefHeight(double width) {
        double maxHeight;
        if (width != -1.0 && getLayout().getContentBias() != LayoutContentBias.NONE) {
            double[][] childWidths = computeChildWidths(-1.0, false);

            fitChildWidths(childWidths, width, -1.0);
            maxHeight = computeMaxPrefAreaHeight(childWidths[0], getLayout().getAlign().vAlignment);
        }
        else {
            maxHeight = computeMaxPrefAreaHeight(getLayout().getAlign().vAlignment);
        }

        return getTopInset() + maxHeight + getBottomInset();
    }

    @Override
    protected void doLayoutChildren(double width, double height) {
        HorizontalAlignment hAlign = getLayout().getHAlign();
        VerticalAlignment vAlign = getLayout().getVAlign();
        // Row 0 of the returned array holds one width per child; fitting adjusts it in place and
        // returns the total row width used for horizontal alignment.
        double[][] childWidths = computeChildWidths(height, false);
        double fittedWidth = fitChildWidths(childWidths, width, height);
        double areaHeight = height - getTopInset() - getBottomInset();
        double xStart = getLeftInset() + computeXOffset(width - getLeftInset() - getRightInset(), fittedWidth, hAlign);
        double yStart = getTopInset();
        double x = xStart;
        boolean fill = shouldFillHeight();
        // The baseline offset stays -1 unless the row is baseline aligned.
        double baselineOffset = -1.0;

        if (vAlign == VerticalAlignment.BASELINE) {
            baselineOffset = getAreaBaselineOffset((r) ->
                            childWidths[0][r],
                    areaHeight,
                    fill,
                    minBaselineComplement);
        }

        for (int i = 0; i < getChildCount(); i++) {
            LayoutComponent child = getChild(i);

            layoutInArea(child,
                         x,
                         yStart,
                         childWidths[0][i],
                         areaHeight,
                         baselineOffset,
                         child.getLayoutMargin(),
                         true,
                         fill,
                         hAlign,
                         vAlign
            );

            // Advance by the child's fitted width plus one gap.
            x += childWidths[0][i] + spacing;
        }
    }

    private boolean shouldFillHeight() {
        return fillHeight && getLayout().getVAlign() != VerticalAlignment.BASELINE;
    }

    /**
     * min picks the minimum or preferred width together with the matching baseline complement; a
     * height of -1 leaves the area height unbounded.
     */
    private double[][] computeChildWidths(double height, boolean min) {
        double[][] w = getTempArray();
        double areaHeight = height == -1 ? -1.0 : height - getTopInset() - getBottomInset();
        boolean fill = shouldFillHeight();

        for (int i = 0; i < getChildCount(); i++) {
            LayoutComponent child = getChild(i);

            w[0][i] = computeChildMinPrefAreaWidth(child,
                                                    min ? minBaselineComplement : prefBaselineComplement,
                                                    child.getLayoutMargin(),
                                                    areaHeight,
                                                    fill,
                                                    min);
        }
        return w;
    }

    private double fitChildWidths(double[][] childWidths, double width, double height) {
        // Example: widths 40 and 60 with spacing 10 give 110; a width of 150 with insets 5 and 5
        // leaves extraWidth 30, which may be negative when the row is too wide.
        double paneWidth = LayoutUtil.sumFirst(childWidths[0], getChildCount()) + (getChildCount() - 1) * spacing;
        double extraWidth = width - getLeftInset() - getRightInset() - paneWidth;

        if (extraWidth != 0) {
            // distributeGrowth returns the part it could not place, so only the absorbed amount is
            // added; if all 30 is absorbed the result becomes 140.
            paneWidth += (extraWidth - distributeGrowth(childWidths, extraWidth, shouldFillHeight() && height != -1 ? height - getTopInset() - getBottomInset() : -1));
        }
        return paneWidth;
    }

    /**
     * Adjusts childWidths[0] in place, uses childWidths[1] as scratch for each child's limit, and
     * returns the extra width left undistributed.
     */
    private double distributeGrowth(double[][] childWidths, double extraWidth, double areaHeight) {
        // Negative extra shrinks all children toward their minimum width; positive extra grows
        // only hgrow children toward their maximum. -1 in limits marks a child that takes no part.
        boolean resize = extraWidth < 0;
        int takingPart = 0;
        double[] widths = childWidths[0];
        double[] limits = childWidths[1];
        boolean fill = shouldFillHeight();

        if (resize) {
            takingPart = getChildCount();

            for (int i = 0; i < getChildCount(); i++) {
                LayoutComponent child = getChild(i);
                limits[i] = computeChildMinPrefAreaWidth(child, minBaselineComplement, child.getLayoutMargin(), areaHeight, fill, true);
            }
        }
        else {
            for (int i = 0; i < getChildCount(); i++) {
                LayoutComponent child = getChild(i);

                if (HorizontalPaneLayout.isHGrow(child.getLayoutPropertiesStore())) {
                    limits[i] = computeChildMaxAreaWidth(child, minBaselineComplement, child.getLayoutMargin(), areaHeight, fill);
                    takingPart++;
                }
                else {
                    limits[i] = -1.d;
                }
            }
        }

        double available = extraWidth;
        // Each pass offers every remaining child an equal snapped share until less than one unit
        // is left or no child can move. Example: extra 30, two hgrow children at 40 (max 45) and
        // 60 (max 200), share 15 if snapping leaves it unchanged: the first takes 5 and drops out,
        // the second takes 15, then the next pass gives it the remaining 10.
        while (Math.abs(available) > 1.d && takingPart > 0) {
            double portion = snapPortion(available / takingPart);

            for (int i = 0; i < getChildCount(); i++) {
                if (limits[i] != -1) {
                    double limit = limits[i] - widths[i];
                    // The change is capped at the room left to the limit; when shrinking, both the
                    // room and the portion are negative.
                    double change = Math.abs(limit) <= Math.abs(portion) ? limit : portion;

                    widths[i] += change;
                    available -= change;

                    if (Math.abs(available) < 1.d) {
                        return available;
                    }
                    // A child that took less than the full share has reached its limit and is
                    // removed from later passes.
                    if (Math.abs(change) < Math.abs(portion)) {
                        limits[i] = -1;
                        takingPart--;
                    }
                }
            }
        }

        return available;
    }

    private double sumChildWidths(double height, boolean min) {
        return LayoutUtil.sumFirst(computeChildWidths(height, min)[0], getChildCount()) + (getChildCount() - 1) * spacing;
    }
}
