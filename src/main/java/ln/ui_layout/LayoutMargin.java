/*
 * Outer margin around a component, created only through the valueOf factories. The one-argument
 * form puts the same value on every side, and the extend methods add opposite sides, e.g. left 2
 * plus right 3 gives a horizontal extend of 5.
 */
package ln.ui_layout;

public final class LayoutMargin extends LayoutInsets {
	public static final LayoutMargin EMPTY = new LayoutMargin(0,0,0,0);
	
	public static LayoutMargin valueOf(double value) {
		return valueOf(value,value,value,value);
	}
	
	public static LayoutMargin valueOf(double top, double right, double bottom, double left) {
		return new LayoutMargin(top,right,bottom,left);
	}
	
	private LayoutMargin(double top, double right, double bottom, double left) {
		super(top, right, bottom, left);
	}
	
	public double getHorizontalExtend() {
		return this.getLeft() + this.getRight();
	}
	
	public double getVerticalExtend() {
		return this.getTop() + this.getBottom();
	}
}
