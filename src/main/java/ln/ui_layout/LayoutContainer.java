/*
 * Describes a container to be laid out: the components it holds, its border and padding insets,
 * pixel snapping, and its own minimum, preferred and maximum sizes.
 */
package ln.ui_layout;

import com.lucanet.base.collection.iterate.ObjectIterable;

public interface LayoutContainer extends LayoutConstants {
	
	ObjectIterable<LayoutComponent> getLayoutComponents();
	
	LayoutBorderInsets getLayoutBorderInsets();
	
	LayoutPadding getLayoutPadding();
	
	boolean isSnapToPixel();
	
	double getLayoutMinWidth();
	
	double getLayoutMinHeight();
	
	
	double getLayoutPrefWidth();
	
	double getLayoutPrefHeight();
	
	
	double getLayoutMaxWidth();
	
	double getLayoutMaxHeight();
	
	
}
