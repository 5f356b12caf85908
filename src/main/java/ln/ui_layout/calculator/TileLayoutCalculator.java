package ln.ui_layout.calculator;

import ln.ui_layout.LayoutAlignment;
import ln.ui_layout.LayoutComponent;
import ln.ui_layout.LayoutContainer;
import ln.ui_layout.LayoutContentBias;
import ln.ui_layout.TileLayout;

/**
 * Lays children into tiles of one size, in rows from left to right (horizontal) or in columns from
 * top to bottom (vertical), as many per row or column as fit. Each child keeps its pref size within
 * its tile.
 */
public class TileLayoutCalculator extends AbstractLayoutCalculator<TileLayout> {

    private double tileWidth;
    private double tileHeight;
    private double hGap;
    private double vGap;

    public TileLayoutCalculator(TileLayout layout, LayoutContainer container) {
        super(layout, container);
    }

    @Override
    protected void doValidate() {
        // Cached until doInvalidate resets them to their -1.0 sentinels.
        hGap = snapSpace(getLayout().getHGap());
        vGap = snapSpace(getLayout().getVGap());

        double maxWidth = 0;
        double maxHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            LayoutComponent child = getChild(i);

            // Tile sizes come from pref sizes, measured at unbounded width and height.
            maxWidth = Math.max(maxWidth, computeChildMinPrefAreaWidth(child, -1, child.getLayoutMargin(), -1, false, false));
            maxHeight = Math.max(maxHeight, computeChildMinPrefAreaHeight(child, -1, child.getLayoutMargin(), -1, false));
        }
        // An unset (-1) tile size is the largest pref area size among the children.
        tileWidth = snapSize(getLayout().getPrefTileWidth() == -1 ? maxWidth : getLayout().getPrefTileWidth());
        tileHeight = snapSize(getLayout().getPrefTileHeight() == -1 ? maxHeight : getLayout().getPrefTileHeight());
    }

    @Override
    protected void doInvalidate() {
        // -1.0 marks the values as stale until the next doValidate.
        tileWidth = -1.0;
        tileHeight = -1.0;
        hGap = -1.0;
        vGap = -1.0;
    }

    @Override
    protected LayoutContentBias doComputeContentBias() {
        // How many rows horizontal tiles need depends on the width, and likewise for vertical ones.
        return isHorizontal() ? LayoutContentBias.HEIGHT_DEPENDS_ON_WIDTH : LayoutContentBias.WIDTH_DEPENDS_ON_HEIGHT;
    }

    @Override
    protected double doComputeMinWidth(double height) {
        // Horizontal tiles can wrap down to a single column.
        return isHorizontal() ? getLeftInset() + tileWidth + getRightInset() : doComputePrefWidth(height);
    }

    @Override
    protected double doComputeMinHeight(double width) {
        // Vertical tiles can wrap down to a single row.
        return isHorizontal() ? doComputePrefHeight(width) : getTopInset() + tileHeight + getBottomInset();
    }

    @Override
    protected double doComputePrefWidth(double height) {
        // Vertical: the rows that fit the content height decide the columns, and with no height
        // the pref row count is used. 7 children with 3 rows fitting need 3 columns.
        int columns = isHorizontal() ? getLayout().getPrefColumns() : lines(height == -1 ? getLayout().getPrefRows() : fit(height - getTopInset() - getBottomInset(), tileHeight, vGap));

        return getLeftInset() + length(columns, tileWidth, hGap) + getRightInset();
    }

    @Override
    protected double doComputePrefHeight(double width) {
        // Horizontal: a content width of 110 with tiles of 50 and a gap of 10 fits 2 per row, so 5
        // children need 3 rows, 3 * tileHeight + 2 * vGap high.
        int rows = !isHorizontal() ? getLayout().getPrefRows() : lines(width == -1 ? getLayout().getPrefColumns() : fit(width - getLeftInset() - getRightInset(), tileWidth, hGap));

        return getTopInset() + length(rows, tileHeight, vGap) + getBottomInset();
    }

    @Override
    protected void doLayoutChildren(double width, double height) {
        double areaWidth = width - getLeftInset() - getRightInset();
        double areaHeight = height - getTopInset() - getBottomInset();
        boolean horizontal = isHorizontal();
        // fit is at least 1, so the divisions below and in lines never divide by zero.
        int perLine = horizontal ? fit(areaWidth, tileWidth, hGap) : fit(areaHeight, tileHeight, vGap);
        int columns = horizontal ? perLine : lines(perLine);
        int rows = horizontal ? lines(perLine) : perLine;
        // The alignment places the whole block of tiles in the content area.
        double x = getLeftInset() + computeXOffset(areaWidth, length(columns, tileWidth, hGap), getLayout().getHAlignment());
        double y = getTopInset() + computeYOffset(areaHeight, length(rows, tileHeight, vGap), getLayout().getVAlignment());

        for (int i = 0; i < getChildCount(); i++) {
            LayoutComponent child = getChild(i);
            // Horizontal fills row by row, vertical column by column. With 2 columns, child 3 goes
            // to column 1, row 1.
            int column = horizontal ? i % columns : i / rows;
            int row = horizontal ? i / columns : i % rows;
            // An unset alignment and one stored as null both follow the tile alignment.
            LayoutAlignment align = TileLayout.getAlign(child.getLayoutPropertiesStore(), null);

            if (align == null) {
                align = getLayout().getTileAlignment();
            }
            // A child alone in its tile has no other baseline to line up with: with no area
            // baseline, BASELINE places it like TOP.
            layoutInArea(child, x + column * (tileWidth + hGap), y + row * (tileHeight + vGap), tileWidth, tileHeight, -1, child.getLayoutMargin(), false, false, align.hAlignment, align.vAlignment);
        }
    }

    private boolean isHorizontal() {
        return getLayout().propOrientation().get().isHorizontal();
    }

    /**
     * How many tiles fit the length with gaps between them, at least one: length 110, tile 50 and
     * gap 10 give 2.
     */
    private static int fit(double length, double tile, double gap) {
        // Adding one gap to the length covers the last tile, which needs no gap after it; the cast
        // drops a partial tile.
        return Math.max(1, (int) ((length + gap) / (tile + gap)));
    }

    /**
     * How many rows (or columns) the children need with the given number of tiles in each.
     */
    private int lines(int perLine) {
        // Ceiling division: 5 children at 2 per line need 3 lines, and no children need 0.
        return (getChildCount() + perLine - 1) / perLine;
    }

    /**
     * The length of count tiles with gaps between them.
     */
    private static double length(int count, double tile, double gap) {
        // The max keeps zero tiles at 0 instead of minus one gap; 3 tiles of 50 with a gap of 10
        // are 170.
        return count * tile + Math.max(0, count - 1) * gap;
    }
}
