// Stand-in for the maker's library ln.ui_data: a small working replacement written from its callers.
package ln.ui_data;

import ln.base_data.Data;
import ln.base_data.DataType;

/** Where content sits in its area: horizontal part first, then vertical; NIL for none. */
public enum Alignment implements Data {
    LEFT_TOP, LEFT_BASELINE, LEFT_CENTER, LEFT_BOTTOM,
    CENTER_TOP, CENTER_BASELINE, CENTER_CENTER, CENTER_BOTTOM,
    RIGHT_TOP, RIGHT_BASELINE, RIGHT_CENTER, RIGHT_BOTTOM,
    NIL;

    public static final DataType<Alignment> TYPE = new DataType<>("Alignment", Alignment.class);
}
