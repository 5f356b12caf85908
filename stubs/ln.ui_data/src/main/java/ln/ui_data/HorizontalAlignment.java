// Stand-in for the maker's library ln.ui_data: a small working replacement written from its callers.
package ln.ui_data;

public enum HorizontalAlignment {
    LEFT, CENTER, RIGHT
}
