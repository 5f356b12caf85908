/*
 * Pairs each vertical alignment (top, center, bottom, baseline) with each horizontal alignment
 * (left, center, right), giving twelve constants. toLayoutAlignment converts from the ui_data
 * Alignment enum through a table filled once in a static block. Constant names here put the
 * vertical part first, while Alignment names put the horizontal part first.
 */
package ln.ui_layout;

import java.util.HashMap;
import java.util.Map;

import ln.ui_data.Alignment;
import ln.ui_data.HorizontalAlignment;
import ln.ui_data.VerticalAlignment;

import org.jetbrains.annotations.NotNull;

public enum LayoutAlignment {

    TOP_LEFT(VerticalAlignment.TOP, HorizontalAlignment.LEFT),
    TOP_CENTER(VerticalAlignment.TOP, HorizontalAlignment.CENTER),
    TOP_RIGHT(VerticalAlignment.TOP, HorizontalAlignment.RIGHT),

    CENTER_LEFT(VerticalAlignment.CENTER, HorizontalAlignment.LEFT),
    CENTER_CENTER(VerticalAlignment.CENTER, HorizontalAlignment.CENTER),
    CENTER_RIGHT(VerticalAlignment.CENTER, HorizontalAlignment.RIGHT),

    BOTTOM_LEFT(VerticalAlignment.BOTTOM, HorizontalAlignment.LEFT),
    BOTTOM_CENTER(VerticalAlignment.BOTTOM, HorizontalAlignment.CENTER),
    BOTTOM_RIGHT(VerticalAlignment.BOTTOM, HorizontalAlignment.RIGHT),

    BASELINE_LEFT(VerticalAlignment.BASELINE, HorizontalAlignment.LEFT),
    BASELINE_CENTER(VerticalAlignment.BASELINE, HorizontalAlignment.CENTER),
    BASELINE_RIGHT(VerticalAlignment.BASELINE, HorizontalAlignment.RIGHT);

    public final VerticalAlignment vAlignment;
    public final HorizontalAlignment hAlignment;
    /**
     * Takes the vertical part first, in the same order as the constant names.
     */
    LayoutAlignment(VerticalAlignment vAlignment, HorizontalAlignment hAlignment) {
        this.vAlignment = vAlignment;
        this.hAlignment = hAlignment;
    }

    /**
     * Filled only by the static block below and never written afterwards, since the map is
     * private.
     */
    private static final Map<Alignment, LayoutAlignment> alignmentMap = new HashMap<>();
    static {
        // Each entry swaps the word order, so Alignment.LEFT_TOP maps to TOP_LEFT.
        alignmentMap.put(Alignment.LEFT_TOP, TOP_LEFT);
        alignmentMap.put(Alignment.LEFT_BASELINE, BASELINE_LEFT);
        alignmentMap.put(Alignment.LEFT_CENTER, CENTER_LEFT);
        alignmentMap.put(Alignment.LEFT_BOTTOM, BOTTOM_LEFT);

        alignmentMap.put(Alignment.CENTER_TOP, TOP_CENTER);
        alignmentMap.put(Alignment.CENTER_BASELINE, BASELINE_CENTER);
        alignmentMap.put(Alignment.CENTER_CENTER, CENTER_CENTER);
        alignmentMap.put(Alignment.CENTER_BOTTOM, BOTTOM_CENTER);

        alignmentMap.put(Alignment.RIGHT_TOP, TOP_RIGHT);
        alignmentMap.put(Alignment.RIGHT_BASELINE, BASELINE_RIGHT);
        alignmentMap.put(Alignment.RIGHT_CENTER, CENTER_RIGHT);
        alignmentMap.put(Alignment.RIGHT_BOTTOM, BOTTOM_RIGHT);

        // NIL gets the same result as LEFT_TOP, so a missing alignment falls back to the top-left
        // corner.
        alignmentMap.put(Alignment.NIL, TOP_LEFT);
    }

    @NotNull
    public static LayoutAlignment toLayoutAlignment(Alignment alignment) {
        // Looks up one of the thirteen entries in the table. For example, RIGHT_BASELINE returns
        // BASELINE_RIGHT.
        return alignmentMap.get(alignment);
    }

}
