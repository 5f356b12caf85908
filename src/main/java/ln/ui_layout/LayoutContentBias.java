/*
 * Says which axis, if any, a component's size depends on.
 */
package ln.ui_layout;

public enum LayoutContentBias {
	NONE, HEIGHT_DEPENDS_ON_WIDTH, WIDTH_DEPENDS_ON_HEIGHT
}
