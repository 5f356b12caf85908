package ln.ui_layout.calculator;

import com.lucanet.base.collection.map.RMap;

import ln.ui_data.HorizontalAlignment;
import ln.ui_data.VerticalAlignment;
import ln.ui_layout.ColumnConstraints;
import ln.ui_layout.GridLayout;
import ln.ui_layout.LayoutAlignment;
import ln.ui_layout.LayoutComponent;
import ln.ui_layout.LayoutContainer;
import ln.ui_layout.LayoutContentBias;
import ln.ui_layout.LayoutMargin;
import ln.ui_layout.RowConstraints;
import ln.ui_layout.ValueStore;

/**
 * Lays children out in cells of columns and rows. Both directions are sized the same way, so most
 * methods take an axis: 0 for columns and widths, 1 for rows and heights. A column is as wide as
 * its constraints say, else as its widest child that sits in it alone; children spanning several
 * columns widen them where they do not fit. Extra room goes to growing columns, a shortage
 * shrinks every column toward its min, and percent columns take their share of the room as it is.
 */
public class GridLayoutCalculator extends AbstractLayoutCalculator<GridLayout> {

    private static final int MIN = 0;
    private static final int PREF = 1;
    private static final int MAX = 2;
    private static final int PERCENT = 3;

    private final double[] gaps = new double[2];
    private final int[] counts = new int[2];
    /**
     * Per axis and child: its column or row index, and its span with REMAINING resolved.
     */
    private int[][] indices;
    private int[][] spans;
    private LayoutMargin[] margins;
    private LayoutAlignment alignment;

    public GridLayoutCalculator(GridLayout layout, LayoutContainer container) {
        super(layout, container);
    }

    @Override
    protected void doValidate() {
        int n = getChildCount();

        // Gaps and alignment are read once per validation; changing them takes effect only after
        // invalidate.
        gaps[0] = snapSpace(getLayout().propHGap().get());
        gaps[1] = snapSpace(getLayout().propVGap().get());
        alignment = getLayout().propAlignment().get();
        // Counts start at the extent of the constraints; children further out widen them below.
        counts[0] = countOf(getLayout().getColumnConstraints());
        counts[1] = countOf(getLayout().getRowConstraints());
        indices = new int[2][n];
        spans = new int[2][n];
        margins = new LayoutMargin[n];

        for (int i = 0; i < n; i++) {
            ValueStore<String, Object> store = getChild(i).getLayoutPropertiesStore();

            indices[0][i] = GridLayout.getColumnIndex(store);
            indices[1][i] = GridLayout.getRowIndex(store);
            spans[0][i] = GridLayout.getColumnSpan(store);
            spans[1][i] = GridLayout.getRowSpan(store);
            margins[i] = GridLayout.getMargin(store);

            for (int axis = 0; axis < 2; axis++) {
                // A REMAINING span reaches at least its own column or row.
                int span = spans[axis][i] == GridLayout.REMAINING ? 1 : spans[axis][i];
                // For example, a child at column 2 with span 3 makes the count at least 5.
                counts[axis] = Math.max(counts[axis], indices[axis][i] + span);
            }
        }
        for (int i = 0; i < n; i++) {
            for (int axis = 0; axis < 2; axis++) {
                if (spans[axis][i] == GridLayout.REMAINING) {
                    // Done in a second pass, because the count is final only after all children
                    // are seen. A count of 5 gives a REMAINING child at column 1 a span of 4.
                    spans[axis][i] = counts[axis] - indices[axis][i];
                }
            }
        }
    }

    @Override
    protected void doInvalidate() {
        indices = null;
        spans = null;
        margins = null;
        alignment = null;
    }

    @Override
    protected LayoutContentBias doComputeContentBias() {
        return LayoutContentBias.NONE;
    }

    @Override
    protected double doComputeMinWidth(double height) {
        return getLeftInset() + total(0, sizes(0, true)) + getRightInset();
    }

    @Override
    protected double doComputeMinHeight(double width) {
        return getTopInset() + total(1, sizes(1, true)) + getBottomInset();
    }

    @Override
    protected double doComputePrefWidth(double height) {
        return getLeftInset() + total(0, prefSizes(0, sizes(0, true))) + getRightInset();
    }

    @Override
    protected double doComputePrefHeight(double width) {
        return getTopInset() + total(1, prefSizes(1, sizes(1, true))) + getBottomInset();
    }

    @Override
    protected void doLayoutChildren(double width, double height) {
        double[] xs = positions(0, getLeftInset(), width - getLeftInset() - getRightInset());
        double[] ys = positions(1, getTopInset(), height - getTopInset() - getBottomInset());

        for (int i = 0; i < getChildCount(); i++) {
            LayoutComponent child = getChild(i);
            ValueStore<String, Object> store = child.getLayoutPropertiesStore();
            int column = indices[0][i];
            int row = indices[1][i];
            ColumnConstraints cc = getLayout().getColumnConstraints().get(column);
            RowConstraints rc = getLayout().getRowConstraints().get(row);
            // The child's own setting wins, then its column's or row's, then the grid's.
            HorizontalAlignment hAlign = cc == null || cc.getHAlign() == null ? alignment.hAlignment : cc.getHAlign();
            VerticalAlignment vAlign = rc == null || rc.getVAlign() == null ? alignment.vAlignment : rc.getVAlign();

            layoutInArea(child,
                         xs[column],
                         ys[row],
                         xs[column + spans[0][i]] - xs[column] - gaps[0],
                         ys[row + spans[1][i]] - ys[row] - gaps[1],
                         -1.0,
                         margins[i],
                         GridLayout.isFillWidth(store, () -> cc == null || cc.isFillWidth()),
                         GridLayout.isFillHeight(store, () -> rc == null || rc.isFillHeight()),
                         GridLayout.getHAlign(store, hAlign),
                         GridLayout.getVAlign(store, vAlign)
            );
        }
    }

    /**
     * The start of each column or row and, last, the end of the grid plus one gap. Percent sizes
     * are shares of the room less the gaps; the other sizes start at their pref and grow or shrink
     * to fill the room. The grid's alignment places what results.
     */
    private double[] positions(int axis, double start, double length) {
        int n = counts[axis];
        double[] mins = sizes(axis, true);
        double[] sizes = prefSizes(axis, mins);
        double[] limits = new double[n];
        // Room excludes the gaps: 300 long with 3 columns and a gap of 10 gives 280.
        double room = length - Math.max(0, n - 1) * gaps[axis];

        for (int c = 0; c < n; c++) {
            double percent = constraint(axis, c, PERCENT);

            if (percent != -1) {
                // Worked from the room, not from the pref: 25 percent of 280 gives 70.
                sizes[c] = snapSize(room * percent / 100);
            }
        }
        double extra = room - LayoutUtil.sumFirst(sizes, n);

        for (int c = 0; c < n; c++) {
            // -1 keeps percent columns, and columns that do not grow, out of the distribution.
            if (constraint(axis, c, PERCENT) != -1) {
                limits[c] = -1;
            }
            else if (extra < 0) {
                // When shrinking, every column that is not percent takes part, growing or not,
                // down to its min.
                limits[c] = mins[c];
            }
            else {
                limits[c] = grows(axis, c) ? maxSize(axis, c) : -1;
            }
        }
        // For example, with 20 of 300 left unplaced, 280 is used, and CENTER then starts the grid
        // 10 in.
        double used = length - distributeInRounds(sizes, limits, n, extra);
        // The extra last entry lets layoutChildren work out a spanning child's width from the
        // start after its last column.
        double[] positions = new double[n + 1];

        positions[0] = start + (axis == 0 ? computeXOffset(length, used, alignment.hAlignment) : computeYOffset(length, used, alignment.vAlignment));

        for (int c = 0; c < n; c++) {
            positions[c + 1] = positions[c] + sizes[c] + gaps[axis];
        }
        return positions;
    }

    /**
     * The min or pref size of each column or row: the constraints' value where set, else the
     * largest area of the children that sit in it alone. Then each spanning child that does not
     * fit widens its columns, evenly or, where some of them grow, only those.
     */
    private double[] sizes(int axis, boolean min) {
        double[] sizes = new double[counts[axis]];

        for (int i = 0; i < getChildCount(); i++) {
            // Only children in a single column or row count here; spanning children are handled
            // after the constraints.
            if (spans[axis][i] == 1) {
                int c = indices[axis][i];
                sizes[c] = Math.max(sizes[c], area(axis, i, min));
            }
        }
        for (int c = 0; c < sizes.length; c++) {
            double size = constraint(axis, c, min ? MIN : PREF);

            if (size != -1) {
                // A set constraint replaces what the children need, even when it is smaller.
                sizes[c] = size;
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            int from = indices[axis][i];
            int to = from + spans[axis][i];

            if (to - from > 1) {
                // For example, an area of 130 across two columns of 50 with a gap of 10 leaves 20
                // missing.
                double extra = area(axis, i, min) - (to - from - 1) * gaps[axis];
                int growing = 0;

                for (int c = from; c < to; c++) {
                    extra -= sizes[c];
                    growing += grows(axis, c) ? 1 : 0;
                }
                // When no column in the span grows, all of its columns share.
                int shares = growing == 0 ? to - from : growing;

                for (int c = from; c < to && extra > 0; c++) {
                    if (growing == 0 || grows(axis, c)) {
                        // Each share splits what is still missing among the shares left, so they add up to it.
                        double share = snapPortion(extra / shares--);

                        sizes[c] += share;
                        extra -= share;
                    }
                }
            }
        }
        return sizes;
    }

    /**
     * The pref sizes, each bounded by its min and its max.
     */
    private double[] prefSizes(int axis, double[] mins) {
        double[] sizes = sizes(axis, false);

        for (int c = 0; c < sizes.length; c++) {
            sizes[c] = LayoutUtil.boundedSize(mins[c], sizes[c], maxSize(axis, c));
        }
        return sizes;
    }

    private double total(int axis, double[] sizes) {
        // Gaps sit only between neighbours: three columns have two gaps, while one column or none
        // have no gap.
        return LayoutUtil.sumFirst(sizes, sizes.length) + Math.max(0, sizes.length - 1) * gaps[axis];
    }

    private double area(int axis, int i, boolean min) {
        LayoutComponent child = getChild(i);

        // Measured with no size given across and as filling, as for a single cell.
        return axis == 0
            ? computeChildMinPrefAreaWidth(child, -1, margins[i], -1, true, min)
            : computeChildMinPrefAreaHeight(child, -1, margins[i], -1, min);
    }

    /**
     * A column or row grows where its constraints say so or a child in it does.
     */
    private boolean grows(int axis, int c) {
        Object constraints = constraints(axis, c);

        if (constraints instanceof ColumnConstraints cc ? cc.isHGrow() : constraints instanceof RowConstraints rc && rc.isVGrow()) {
            return true;
        }
        for (int i = 0; i < getChildCount(); i++) {
            ValueStore<String, Object> store = getChild(i).getLayoutPropertiesStore();

            // True when the child covers column or row c and asks to grow along this axis.
            if (indices[axis][i] <= c && c < indices[axis][i] + spans[axis][i] && (axis == 0 ? GridLayout.isHGrow(store) : GridLayout.isVGrow(store))) {
                return true;
            }
        }
        return false;
    }

    private double maxSize(int axis, int c) {
        double max = constraint(axis, c, MAX);

        // With no max set, the column or row can grow without bound.
        return max == -1 ? Double.MAX_VALUE : max;
    }

    /**
     * The min, pref, max or percent size the constraints of a column or row set, or -1.
     */
    private double constraint(int axis, int c, int kind) {
        Object constraints = constraints(axis, c);

        if (constraints instanceof ColumnConstraints cc) {
            return switch (kind) {
                case MIN -> cc.getMinWidth();
                case PREF -> cc.getPrefWidth();
                case MAX -> cc.getMaxWidth();
                default -> cc.getPercentWidth();
            };
        }
        if (constraints instanceof RowConstraints rc) {
            return switch (kind) {
                case MIN -> rc.getMinHeight();
                case PREF -> rc.getPrefHeight();
                case MAX -> rc.getMaxHeight();
                default -> rc.getPercentHeight();
            };
        }
        // With no constraints, every kind reads -1, meaning unset.
        return -1;
    }

    private Object constraints(int axis, int c) {
        return axis == 0 ? getLayout().getColumnConstraints().get(c) : getLayout().getRowConstraints().get(c);
    }

    /**
     * One more than the highest index that has constraints.
     */
    private static int countOf(RMap<Integer, ?> constraints) {
        int count = 0;

        for (RMap.Entry<Integer, ?> entry : constraints) {
            // For example, constraints at 0 and 4 give 5; columns 1 to 3 then have none.
            count = Math.max(count, entry.key() + 1);
        }
        return count;
    }
}
