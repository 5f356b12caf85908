/*
 * Declares the calculator contract for a Layout: content bias, baseline offset, minimum, preferred
 * and maximum size on one axis given the other, positioning of children, and invalidation; the
 * minimum, preferred and layout methods may throw checked exceptions.
 */
package ln.ui_layout.calculator;

import ln.ui_layout.Layout;
import ln.ui_layout.LayoutContentBias;

import org.jetbrains.annotations.NotNull;

/**
 * Computes the sizes of a {@link Layout} and positions its children.
 */
public interface LayoutCalculator<T extends Layout> {

    @NotNull LayoutContentBias computeContentBias();

    double computeBaselineOffset();

    double computeMinWidth(double height) throws Exception;
    double computeMinHeight(double width) throws Exception;

    double computePrefWidth(double height) throws Exception;
    double computePrefHeight(double width) throws Exception;

    double computeMaxWidth(double height);
    double computeMaxHeight(double width);

    void layoutChildren(double width, double height) throws Exception;

    void invalidate();
}
