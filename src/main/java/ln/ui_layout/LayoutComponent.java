package ln.ui_layout;

import ln.ui_data.geom.Bounds;

import org.jetbrains.annotations.NotNull;

/**
 * A child as seen by a layout: size limits are asked per axis, given the other axis.
 */
public interface LayoutComponent {
	
	/**
	 * Negative infinity, which marks that the baseline sits at the component's full layout height.
	 */
	double BASELINE_OFFSET_SAME_AS_HEIGHT = Double.NEGATIVE_INFINITY;
	
	@NotNull
	ValueStore<String,Object> getLayoutPropertiesStore();
	
	double getLayoutBaselineOffset();
	
	
	@NotNull LayoutContentBias getLayoutContentBias();
	
	
	
	@NotNull LayoutMargin getLayoutMargin();
	
	boolean isResizable();
	
	boolean isLayoutManaged();
	
	/**
	 * Calculates the preferred width for this component, given the passed height value.
	 */
	double layoutPrefWidth(double height);
	
	/**
	 * Calculates the preferred height for this component, given the passed width value.
	 */
	double layoutPrefHeight(double width);
	
	
	/**
	 * Calculates the minimum width for this component, given the passed height value.
	 */
	double layoutMinWidth(double height);
	
	/**
	 * Calculates the minimum height for this component, given the passed width value.
	 */
	double layoutMinHeight(double width);
	
	
	/**
	 * Calculates the maximum width for this component, given the passed height value.
	 */
	double layoutMaxWidth(double height);
	
	/**
	 * Calculates the maximum height for this component, given the passed width value.
	 */
	double layoutMaxHeight(double width);
	
	
	void resize(double width, double height);
	
	void relocate(double x, double y);
	
	default Bounds getUILayoutBounds() { return Bounds.EMPTY; }
	double getLayoutX();
	double getLayoutY();
	
	double getLayoutWidth();
	double getLayoutHeight();
	
}
