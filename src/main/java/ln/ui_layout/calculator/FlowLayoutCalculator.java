package ln.ui_layout.calculator;

import com.lucanet.binding.collection.list.W_ObservableList;

import java.util.ArrayList;
import java.util.List;

import ln.ui_data.VerticalAlignment;
import ln.ui_layout.FlowLayout;
import ln.ui_layout.LayoutComponent;
import ln.ui_layout.LayoutContainer;
import ln.ui_layout.LayoutContentBias;

/**
 * Places managed children in rows along the x axis, or in columns along the y axis, starting a new
 * row when the next child would pass the wrap length. Row and Cell serve both orientations; a Row
 * is a column in the vertical case.
 */
public class FlowLayoutCalculator extends AbstractLayoutCalculator<FlowLayout> {

    private List<Row> rows;
    /**
     * The wrap length the cached rows were built for; rows are reused only while callers ask for
     * the same length.
     */
    private double cachedWrapLength = -1.0;
    /**
     * True only while computeRows fills the list, so an invalidation arriving meanwhile keeps it.
     */
    boolean building;

    public FlowLayoutCalculator(FlowLayout layout, LayoutContainer container) {
        super(layout, container);
    }

    @Override
    protected void doValidate() {
    }

    @Override
    protected void doInvalidate() {
        // Clearing rows during a build would make the rows.add calls in computeRows fail with a
        // NullPointerException.
        if (!building) {
            rows = null;
        }
    }

    @Override
    protected LayoutContentBias doComputeContentBias() {
        return getLayout().getOrientation().isHorizontal() ? LayoutContentBias.HEIGHT_DEPENDS_ON_WIDTH : LayoutContentBias.WIDTH_DEPENDS_ON_HEIGHT;
    }

    /**
     * Calculates the minimum width of this layout bounded by the given height. If the pane doesn't have
     * height-dependent width, the height is ignored.
     *
     * @param height the height used to bound this pane if it has height-dependent width, or -1.0 if the height is not bounded
     * @return the minimum width of this pane bounded by the given height
     */
    @Override
    protected double doComputeMinWidth(double height) throws Exception {
        // The minimum width is the widest single child, since narrower than that even a row
        // holding only that child would not fit.
        if (isHorizontal()) {
            double childMinWidth = 0;
            for (int i = 0; i < getChildCount(); i++) {
                LayoutComponent child = getChild(i);

                if (child.isLayoutManaged()) {
                    childMinWidth = Math.max(childMinWidth, child.layoutPrefWidth(-1.0));
                }
            }
            return getLeftInset() + snapSize(childMinWidth) + getRightInset();
        }
        else {
            return computePrefWidth(height);
        }
    }

    /**
     * Calculates the minimum height of this layout bounded by the given width. If the pane doesn't have
     * width-dependent height, the width is ignored.
     *
     * @param width the width used to bound this pane if it has width-dependent height, or -1.0 if the width is not bounded
     * @return the minimum height of this pane bounded by the given width
     */
    @Override
    protected double doComputeMinHeight(double width) throws Exception {
        if (getLayout().getContentBias() == LayoutContentBias.WIDTH_DEPENDS_ON_HEIGHT) {
            double childMinHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                LayoutComponent child = getChild(i);

                if (child.isLayoutManaged()) {
                    childMinHeight = Math.max(childMinHeight, child.layoutPrefHeight(-1.0));
                }
            }
            return getTopInset() + snapSize(childMinHeight) + getBottomInset();
        }
        else {
            return computePrefHeight(width);
        }
    }

    /**
     * Calculates the preferred width of this layout bounded by the given height. If the pane doesn't have
     * height-dependent width, the height is ignored.
     *
     * @param height the height used to bound this pane if it has height-dependent width, or -1.0 if the height is not bounded
     * @return the preferred width of this pane bounded by the given height
     */
    @Override
    protected double doComputePrefWidth(double height) {
        if (isHorizontal()) {
            // Rows wrap at the preferred wrap length and the result is never below it: wrap length
            // 400 with a widest row of 320 gives 400.
            double contentWidth = sumWidths(computeRows(getLayout().getPrefWrapLength()));

            if (getLayout().getPrefWrapLength() > contentWidth) {
                contentWidth = getLayout().getPrefWrapLength();
            }
            return getLeftInset() + snapSize(contentWidth) + getRightInset();
        }
        else {
            // A bounded height minus the vertical insets is the column length; -1.0 means
            // unbounded, so the preferred wrap length is used.
            List<Row> rows = computeRows(height != -1.0 ? height - getTopInset() - getBottomInset() : getLayout().getPrefWrapLength());

            return getLeftInset() + sumWidths(rows) + getRightInset();
        }
    }

    /**
     * Calculates the preferred height of this layout bounded by the given width. If the pane doesn't have
     * width-dependent height, the width is ignored.
     *
     * @param width the width used to bound this pane if it has width-dependent height, or -1.0 if the width is not bounded
     * @return the preferred height of this pane bounded by the given width
     */
    @Override
    protected double doComputePrefHeight(double width) {
        if (isHorizontal()) {
            // A bounded width minus the horizontal insets is the row length; -1.0 falls back to
            // the preferred wrap length.
            List<Row> rows = computeRows(width != -1.0 ? width - getLeftInset() - getRightInset() : getLayout().getPrefWrapLength());

            return getTopInset() + sumHeights(rows) + getBottomInset();
        }
        else {
            double contentHeight = sumHeights(computeRows(getLayout().getPrefWrapLength()));

            if (getLayout().getPrefWrapLength() > contentHeight) {
                contentHeight = getLayout().getPrefWrapLength();
            }
            return getTopInset() + snapSize(contentHeight) + getBottomInset();
        }
    }

    /**
     * Positions the child components of this layout in rows (or columns) within the given area.
     *
     * @param width the width to use when positioning children of this layout
     * @param height the height to use when positioning children of this layout
     */
    @Override
    protected void doLayoutChildren(double width, double height) {
        double top    = getTopInset();
        double left   = getLeftInset();
        double bottom = getBottomInset();
        double areaWidth  = width  - left - getRightInset();
        double areaHeight = height - top  - bottom;

        // Wraps at the content area along the flow axis, which may rebuild the rows if that length
        // differs from the cached one.
        List<Row> rows = computeRows(isHorizontal() ? areaWidth : areaHeight);

        for (int r = 0, rs = rows.size(); r < rs; r++) {
            Row row = rows.get(r);

            // In rows each row is aligned by its own width; in columns the whole block of columns
            // is aligned as one.
            double x = left + computeXOffset(areaWidth, isHorizontal() ? row.width : sumWidths(rows), getLayout().getContainerHAlign());
            double y = top  + computeYOffset(areaHeight, getLayout().getContentBias() == LayoutContentBias.WIDTH_DEPENDS_ON_HEIGHT ? row.height : sumHeights(rows), getLayout().getContainerVAlign());

            for (int i = 0; i < row.cells.size(); i++) {
                Cell cell = row.cells.get(i);

                // Along the flow axis a cell gets its own preferred size, across it the extent of
                // its row, so cells in one row share that size.
                layoutInArea(cell.component,
                             x + cell.x,
                             y + cell.y,
                             isHorizontal() ? cell.prefWidth : row.width,
                             getLayout().getContentBias() == LayoutContentBias.WIDTH_DEPENDS_ON_HEIGHT ? cell.prefHeight : row.height,
                             row.baseline,
                             cell.component.getLayoutMargin(),
                             true,
                             true,
                             getLayout().getColumnHAlign(),
                             getLayout().getRowVAlign()
                             );
            }
        }
    }

    private double sumWidths(List<Row> rows) {
        // Columns sit side by side, so n columns add n-1 gaps: widths 50 and 60 with hGap 10 give
        // 120. For rows only the widest counts.
        double maxRowWidth = isHorizontal() ? 0.d : (rows.size() - 1) * snapSpace(getLayout().getHGap());

        for (Row r : rows) {
            if (isHorizontal()) {
                maxRowWidth = Math.max(maxRowWidth, r.width);
            }
            else {
                maxRowWidth += r.width;
            }
        }
        return maxRowWidth;
    }

    private double sumHeights(List<Row> rows) {
        // Same rule as sumWidths with the axes swapped: stacked rows add n-1 vertical gaps,
        // columns take the tallest.
        double maxRowHeight = getLayout().getContentBias() == LayoutContentBias.WIDTH_DEPENDS_ON_HEIGHT
                ? 0.d
                : (rows.size() - 1) * snapSpace(getLayout().getVGap());

        for (Row r : rows) {
            if (getLayout().getContentBias() == LayoutContentBias.WIDTH_DEPENDS_ON_HEIGHT) {
                maxRowHeight = Math.max(maxRowHeight, r.height);
            }
            else {
                maxRowHeight += r.height;
            }
        }
        return maxRowHeight;
    }

    /**
     * Returns the cached list itself, so all callers with the same wrap length share one set of
     * rows and cells.
     */
    private List<Row> computeRows(double wrapLength) {
        if (rows == null || wrapLength != cachedWrapLength) {
            building = true;
            try {
                cachedWrapLength = wrapLength;
                rows = new ArrayList<>();

                double pos = 0.0;
                double rowOffset = 0.0;
                Row row = new Row();
                final double vGap = snapSpace(getLayout().getVGap());
                final double hGap = snapSpace(getLayout().getHGap());

                for (int i = 0; i < getChildCount(); i++) {
                    LayoutComponent child = getChild(i);

                    if (child.isLayoutManaged()) {
                        Cell cell = new Cell();

                        cell.component = child;
                        cell.prefWidth = computeChildMinPrefAreaWidth(child, -1.0, child.getLayoutMargin(), -1.0, false, false);
                        cell.prefHeight = computeChildMinPrefAreaHeight(child, -1.0, child.getLayoutMargin(), -1.0, false);

                        // pos already includes the gap after the previous cell: with wrap 100, hGap 10
                        // and two cells of 40, pos is 50 and 50 + 40 fits. The pos > 0 test keeps a
                        // cell larger than the wrap length on a row of its own instead of leaving an
                        // empty row.
                        if (pos + (isHorizontal() ? cell.prefWidth : cell.prefHeight) > wrapLength && pos > 0.d) {
                            measureRow(row, rowOffset);
                            // The next row starts past this row plus the gap across the flow
                            // direction.
                            rowOffset += isHorizontal() ? row.height + vGap : row.width + hGap;
                            rows.add(row);
                            pos = 0.0;
                            row = new Row();
                        }

                        if (isHorizontal()) {
                            cell.x = pos;
                            pos += cell.prefWidth + hGap;
                        }
                        else {
                            cell.y = pos;
                            pos += cell.prefHeight + vGap;
                        }
                        row.cells.add(cell);
                    }
                }
                // The last row is always added, so the list holds at least one row even with no
                // managed children.
                measureRow(row, rowOffset);
                rows.add(row);
            } finally {
                building = false;
            }
        }
        return rows;
    }

    private void measureRow(Row row, double offset) {
        if (isHorizontal()) {
            measureRowHorizontal(row, offset);
        }
        else {
            measureRowVertical(row, offset);
        }
    }

    private void measureRowVertical(Row row, double offset) {
        row.height = (row.cells.size() - 1) * snapSpace(getLayout().getVGap());
        double maxWidth = 0;

        for (int i = 0, s = row.cells.size(); i < s; i++) {
            Cell cell = row.cells.get(i);

            row.height += cell.prefHeight;
            // All cells of a column share the column's x; their y was set in computeRows.
            cell.x = offset;
            maxWidth = Math.max(maxWidth, cell.prefWidth);
        }
        row.width = maxWidth;
        row.baseline = row.height;
    }

    private void measureRowHorizontal(Row row, double offset) {
        // Holds the row's components in cell order so prefWidths lines up with it index by index.
        W_ObservableList<LayoutComponent> children = W_ObservableList.of();
        double[] prefWidths = new double[row.cells.size()];

        row.width = (row.cells.size() - 1) * snapSpace(getLayout().getHGap());
        for (int i = 0, s = row.cells.size(); i < s; i++) {
            Cell cell = row.cells.get(i);

            children.inject(cell.component);
            prefWidths[i] = cell.prefWidth;
            row.width += cell.prefWidth;
            cell.y = offset;
        }
        row.height = computeMaxPrefAreaHeight(children, prefWidths, getLayout().getRowVAlign());
        // A baseline is computed only for baseline row alignment; otherwise it stays 0.
        row.baseline = getLayout().getRowVAlign() == VerticalAlignment.BASELINE
                ? getAreaBaselineOffset(children, (r) -> row.cells.get(r).prefWidth, row.height, true)
                : 0;
    }

    private boolean isHorizontal() {
        return getLayout().getContentBias() == LayoutContentBias.HEIGHT_DEPENDS_ON_WIDTH;
    }

    /**
     * x and y are relative to the row origin: the flow-axis coordinate is set in computeRows, the
     * cross-axis one by measureRow.
     */
    private static class Cell {
        private LayoutComponent component;
        private double x;
        private double y;
        private double prefWidth;
        private double prefHeight;
    }

    private static class Row {
        private final ArrayList<Cell> cells = new ArrayList<>();
        private double width;
        private double height;
        private double baseline;
    }
}
