package ln.ui_layout;

import org.jetbrains.annotations.NotNull;

/**
 * A layout component is responsible for positioning the children of its container.
 */
public interface Layout {

    /**
     * Tells the caller whether size queries depend on width, height or neither.
     */
    @NotNull
    LayoutContentBias getContentBias();

    /**
     * Returns the baseline offset of the managed area.
     */
    double getBaselineOffset();

    /**
     * Computes and returns the preferred user space width of the managed
     * area for this layout with the specified height.
     *
     * @param height the height of the area that would have the preferred width
     * @return the preferred (ideal) width
     */
    double prefWidth(double height) throws Exception;

    /**
     * Computes and returns the preferred user space height of the managed
     * area for this layout with the specified width.
     *
     * @param width the width of the area that would have the preferred
     *              height
     * @return the preferred (ideal) height
     */
    double prefHeight(double width) throws Exception;

    /**
     * Computes and returns the minimum user space width of the managed
     * area for this layout with the specified height.
     *
     * @param height the height of the area that would have the minimum
     *               width
     * @return the minimum width
     */
    double minWidth(double height) throws Exception;

    /**
     * Computes and returns the minimum user space height of the managed
     * area for this layout with the specified width.
     *
     * @param width the width of the area that would have the minimum
     *              height
     * @return the minimum height
     */
    double minHeight(double width) throws Exception;

    /**
     * Computes and returns the maximum user space width of the managed
     * area for this layout with the specified height.
     *
     * @param height the height of the area that would have the maximum
     *               width
     * @return the maximum width
     */
    double maxWidth(double height) throws Exception;

    /**
     * Computes and returns the maximum user space height of the managed
     * area for this layout with the specified width.
     *
     * @param width the width of the area that would have the maximum
     *              height
     * @return the maximum height
     */
    double maxHeight(double width) throws Exception;

    // LAYOUT UPDATE

    /**
     * Lays out the children of the container.
     *
     * @param expectedWidth the available width for the container to layout its children
     * @param expectedHeight the available height for the container to layout its children
     */
    void layoutChildren(double expectedWidth, double expectedHeight) throws Exception;

    /**
     * Invalidates the layout, indicating the need to recalculate the layout parameters.
     */
    void invalidate();

    /**
     * Indicates if the layout is performing.
     *
     * @return true if the layout object is performing the container layout, false otherwise.
     */
    boolean isPerformingLayout();

    /**
     * Callers are expected to check isPerformingLayout first, so that a request made during a pass
     * is not lost.
     */
    void requestLayout();

}
