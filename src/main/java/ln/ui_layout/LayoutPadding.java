/*
 * Inner padding of a container as four clockwise insets, made through valueOf or taken from the
 * all-zero EMPTY instance.
 */
package ln.ui_layout;

public class LayoutPadding extends LayoutInsets {
	
	public static LayoutPadding valueOf(double top, double right, double bottom, double left) {
		return new LayoutPadding(top, right, bottom, left);
	}
	
	public static final LayoutPadding EMPTY = new LayoutPadding(0,0,0,0);
	
	private LayoutPadding(double top, double right, double bottom, double left) {
		super(top,right,bottom,left);
	}
}
