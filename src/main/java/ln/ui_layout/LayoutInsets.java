/*
 * Immutable four-sided insets underlying the margin, padding and border types; the package-private
 * constructor takes values clockwise from the top, which keeps every subclass inside this package.
 */
package ln.ui_layout;

/**
 * Insets given in clockwise order: top, right, bottom, left.
 */
public abstract class LayoutInsets {
	private final double top,left,bottom,right;
	
	LayoutInsets(double top, double right, double bottom, double left) {
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.left = left;
	}
	
	/**
	 * True only when every side equals 0; -0.0 also counts, since -0.0 == 0 in Java.
	 */
	public final boolean isNIL() {
		return (top == 0 && left == 0 && bottom == 0 && right == 0);
	}
	
	public double getTop() {
		return top;
	}
	
	public double getLeft() {
		return left;
	}
	
	public double getBottom() {
		return bottom;
	}
	
	public double getRight() {
		return right;
	}
	
	
	@Override
	public final String toString() {
		return "LayoutInsets{" + "top=" + top + ", right=" + right + ", bottom=" + bottom + ", left=" + left + '}';
	}
}
