/*
 * Sizes and places each child of a container from optional left, right, top and bottom anchor
 * distances read from the child's layout properties. Min and preferred sizes come from
 * computeAreaWidth and computeAreaHeight, which take the farthest extent any child reaches and add
 * the container insets. doLayoutChildren then sizes each child, stretching a resizable child
 * between two opposite anchors, and places it by its left or top anchor first, else by its right
 * or bottom anchor, else at its current position.
 */
package ln.ui_layout.calculator;

import ln.ui_data.geom.Bounds;
import ln.ui_layout.AnchorLayout;
import ln.ui_layout.LayoutComponent;
import ln.ui_layout.LayoutContainer;
import ln.ui_layout.LayoutContentBias;
import ln.ui_layout.LayoutMargin;

import org.jetbrains.annotations.Nullable;

public class AnchorLayoutCalculator extends AbstractLayoutCalculator<AnchorLayout> {

    public AnchorLayoutCalculator(
        AnchorLayout layout, LayoutContainer container
    ) {
        super(layout, container);
    }

    /**
     * The calculator has no fields of its own, so validating and invalidating have nothing to
     * rebuild or clear.
     */
    @Override
    protected void doValidate() {

    }

    @Override
    protected void doInvalidate() {

    }

    @Override
    protected LayoutContentBias doComputeContentBias() {
        return LayoutContentBias.NONE;
    }

    @Override
    protected double doComputeMinWidth(double height) {
        return computeAreaWidth(true, height);
    }

    @Override
    protected double doComputeMinHeight(double width) {
        return computeAreaHeight(true, width);
    }

    @Override
    protected double doComputePrefWidth(double height) {
        return computeAreaWidth(false, height);
    }

    @Override
    protected double doComputePrefHeight(double width) {
        return computeAreaHeight(false, width);
    }

    /**
     * Each child is sized before it is placed, because right and bottom anchoring subtract the
     * child's final width or height from the far edge.
     */
    @Override
    protected void doLayoutChildren(double width, double height) {
        for (int i = 0; i < getChildCount(); i++) {
            LayoutComponent component = getChild(i);
            Double leftAnchor = AnchorLayout.getLeftAnchor(component.getLayoutPropertiesStore());
            Double rightAnchor = AnchorLayout.getRightAnchor(component.getLayoutPropertiesStore());
            Double topAnchor = AnchorLayout.getTopAnchor(component.getLayoutPropertiesStore());
            Double bottomAnchor = AnchorLayout.getBottomAnchor(component.getLayoutPropertiesStore());

            Bounds uiLayoutBounds = component.getUILayoutBounds();
            LayoutContentBias layoutContentBias = component.getLayoutContentBias();

            double childWidth;
            double childHeight;

            // Default position, kept when no anchor is set on that axis: the child's layout offset
            // plus its bounds origin.
            double x = component.getLayoutX() + uiLayoutBounds.x;
            double y = component.getLayoutY() + uiLayoutBounds.y;

            // For a biased child the independent dimension is computed first and passed to the
            // dependent one; otherwise -1 is passed, so neither size waits on the other.
            if (layoutContentBias == LayoutContentBias.WIDTH_DEPENDS_ON_HEIGHT) {

                childHeight = computeChildHeight(component, topAnchor, bottomAnchor, height, -1, false);
                childWidth = computeChildWidth(component, leftAnchor, rightAnchor, width, childHeight, false);

            } else if (layoutContentBias == LayoutContentBias.HEIGHT_DEPENDS_ON_WIDTH) {

                childWidth = computeChildWidth(component, leftAnchor, rightAnchor, width, -1, false);
                childHeight = computeChildHeight(component, topAnchor, bottomAnchor, height, childWidth, false);

            } else {

                childWidth = computeChildWidth(component, leftAnchor, rightAnchor, width, -1, false);
                childHeight = computeChildHeight(component, topAnchor, bottomAnchor, height, -1, false);

            }

            // A left anchor wins when both are set. With only a right anchor, width 200, right
            // inset 10, anchor 15 and child width 50 give x = 200 - 10 - 15 - 50 = 125.
            if (leftAnchor != null) {

                x = getLeftInset() + leftAnchor;

            } else if (rightAnchor != null) {

                x = width - getRightInset() - rightAnchor - childWidth;

            }

            if (topAnchor != null) {

                y = getTopInset() + topAnchor;

            } else if (bottomAnchor != null) {

                y = height - getBottomInset() - bottomAnchor - childHeight;

            }

            component.resize(childWidth, childHeight);
            component.relocate(x, y);
        }
    }

    /**
     * Takes, over all children, the largest offset + width + right anchor, then adds both insets.
     * For example, left anchor 5, width 50 and no right anchor give 55, and insets of 10 each make
     * 75. With no children only the insets remain.
     */
    private double computeAreaWidth(boolean minimum, double height) {
        double areaWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            LayoutComponent component = getChild(i);
            Double leftAnchor = AnchorLayout.getLeftAnchor(component.getLayoutPropertiesStore());
            Double rightAnchor = AnchorLayout.getRightAnchor(component.getLayoutPropertiesStore());
            double x = computeXOffset(component, leftAnchor, rightAnchor);
            double compRightAnchor = anchorOrZero(rightAnchor);
            double prefBiasedHeight = computeBiasedSize(minimum, height, component);
            // In the minimum pass a child anchored on both sides may shrink to its own minimum
            // width; otherwise its min or preferred area width is used.
            double childWidth = minimum && leftAnchor != null && rightAnchor != null
                ? component.layoutMinWidth(prefBiasedHeight)
                : computeChildMinPrefAreaWidth(
                component, -1, LayoutMargin.EMPTY, prefBiasedHeight, false, minimum
            );

            areaWidth = Math.max(areaWidth, x + childWidth + compRightAnchor);
        }

        return getLeftInset() + areaWidth + getRightInset();
    }

    /**
     * Returns -1 unless the child's width depends on its height and a height was given. In that
     * case it returns the height the child would get at that container height, to feed the width
     * query.
     */
    private double computeBiasedSize(boolean minimum, double prefHeight, LayoutComponent component) {
        double prefBiasedHeight = -1;
        if (component.getLayoutContentBias() == LayoutContentBias.WIDTH_DEPENDS_ON_HEIGHT && prefHeight != -1) {

            prefBiasedHeight = computeChildHeight(
                component,
                AnchorLayout.getTopAnchor(component.getLayoutPropertiesStore()),
                AnchorLayout.getBottomAnchor(component.getLayoutPropertiesStore()),
                prefHeight, -1, minimum
            );

        }
        return prefBiasedHeight;
    }

    /**
     * Uses the left anchor if set. Otherwise it returns 0 when only the right anchor is set,
     * because that anchor is added separately as the trailing gap. With no horizontal anchor it
     * returns the child's current x.
     */
    private double computeXOffset(LayoutComponent component, Double leftAnchor, Double rightAnchor) {
        return valueOrDefault(leftAnchor, rightAnchor != null ? 0.0 : component.getUILayoutBounds().x + component.getLayoutX());
    }

    private double computeAreaHeight(boolean minimum, double width) {
        double areaHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            LayoutComponent component = getChild(i);
            Double topAnchor = AnchorLayout.getTopAnchor(component.getLayoutPropertiesStore());
            Double bottomAnchor = AnchorLayout.getBottomAnchor(component.getLayoutPropertiesStore());
            double y = computeYOffset(component, topAnchor, bottomAnchor);
            double compBottomAnchor = anchorOrZero(bottomAnchor);
            double prefBiasedWidth = -1;
            // Mirror of computeBiasedSize: a height-depends-on-width child gets the width it would
            // have at the given container width, else -1.
            if (component.getLayoutContentBias() == LayoutContentBias.HEIGHT_DEPENDS_ON_WIDTH && width != -1) {

                prefBiasedWidth = computeChildWidth(
                    component,
                    AnchorLayout.getLeftAnchor(component.getLayoutPropertiesStore()),
                    AnchorLayout.getRightAnchor(component.getLayoutPropertiesStore()),
                    width, -1, minimum
                );

            }
            // In the minimum pass a child anchored at top and bottom may shrink to its own minimum
            // height.
            double childHeight = minimum && topAnchor != null && bottomAnchor != null
                ? component.layoutMinHeight(prefBiasedWidth)
                : computeChildMinPrefAreaHeight(
                component, -1, LayoutMargin.EMPTY, prefBiasedWidth, minimum
            );

            areaHeight = Math.max(areaHeight, y + childHeight + compBottomAnchor);
        }

        return getTopInset() + areaHeight + getBottomInset();
    }

    private double computeYOffset(LayoutComponent component, Double topAnchor, Double bottomAnchor) {
        return valueOrDefault(topAnchor, bottomAnchor != null ? 0.0 : component.getUILayoutBounds().y + component.getLayoutY());
    }

    /**
     * A resizable child pinned on both sides fills the space between the anchors: width 200,
     * insets 10 and 10, anchors 5 and 15 give 200 - 10 - 10 - 5 - 15 = 160. Otherwise it gets its
     * min or preferred area width at the given height.
     */
    private double computeChildWidth(LayoutComponent component, Double leftAnchor, Double rightAnchor, double width, double height, boolean minimum) {
        if (leftAnchor != null && rightAnchor != null && component.isResizable()) {
            return width - getLeftInset() - getRightInset() - leftAnchor - rightAnchor;
        } else {
            return computeChildMinPrefAreaWidth(
                component, -1, LayoutMargin.EMPTY, height, true, minimum
            );
        }
    }

    /**
     * Vertical twin of computeChildWidth, subtracting the top and bottom insets and anchors for a
     * resizable child pinned at both ends.
     */
    private double computeChildHeight(LayoutComponent component, Double topAnchor, Double bottomAnchor, double height, double width, boolean minimum) {
        if (topAnchor != null && bottomAnchor != null && component.isResizable()) {
            return height - getTopInset() - getBottomInset() - topAnchor - bottomAnchor;
        } else {
            return computeChildMinPrefAreaHeight(
                component, -1, LayoutMargin.EMPTY, width, minimum
            );
        }
    }

    private double anchorOrZero(@Nullable Double anchor) {
        return valueOrDefault(anchor, 0);
    }

    private double valueOrDefault(@Nullable Double anchor, double defaultValue) {
        return anchor != null ? anchor : defaultValue;
    }

}
