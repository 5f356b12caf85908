/*
 * Border thickness of a container as four clockwise insets, made through valueOf or taken from the
 * shared all-zero EMPTY instance.
 */
package ln.ui_layout;

public class LayoutBorderInsets extends LayoutInsets {
	
	public static LayoutBorderInsets valueOf(double top, double right, double bottom, double left) {
		return new LayoutBorderInsets(top, right, bottom, left);
	}
	
	
	public static final LayoutBorderInsets EMPTY = new LayoutBorderInsets(0,0,0,0);
	
	private LayoutBorderInsets(double top, double right, double bottom, double left) {
		super(top,right,bottom,left);
	}
}
