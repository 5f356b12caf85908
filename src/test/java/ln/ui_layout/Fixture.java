/*
 * Provides small implementations of LayoutComponent and LayoutContainer that a layout under test
 * reads from and writes to. Component answers every size query from plain mutable fields, whatever
 * the other dimension passed in, and records what resize and relocate give it, so a test can set
 * sizes, run a pass and read the bounds back. Per-child layout properties, such as grid indexes or
 * alignments, go through getLayoutPropertiesStore into one HashMap per component. Container hands
 * out its live child list, insets, padding, snap flag and six size overrides, and a test may
 * change any of these fields between calls.
 */
package ln.ui_layout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import com.lucanet.base.collection.iterate.ObjectIterable;

/**
 * The UI toolkit's side, as small as the tests need: components with fixed sizes and a container.
 */
class Fixture {

	/**
	 * Stands for an unbounded max size; tests compare a layout's reported max against it.
	 */
	static final double INF = Double.MAX_VALUE;

	/**
	 * Resizable, bias NONE, baseline same as height and no margin until a test says otherwise;
	 * resize and relocate store what they are given.
	 */
	static class Component implements LayoutComponent {
		/**
		 * Holds whatever static setters such as GridLayout.setColumnIndex store; every store view
		 * returned below reads and writes this same map, so the values outlive the view.
		 */
		final Map<String,Object> data = new HashMap<>();
		/**
		 * Max sizes start unbounded, so nothing caps a component unless max is called.
		 */
		double minWidth, minHeight, prefWidth, prefHeight, maxWidth = INF, maxHeight = INF;
		double x, y, width, height;
		double baseline = BASELINE_OFFSET_SAME_AS_HEIGHT;
		LayoutContentBias bias = LayoutContentBias.NONE;
		LayoutMargin margin = LayoutMargin.EMPTY;
		
		Component(double minWidth, double minHeight, double prefWidth, double prefHeight) {
			this.minWidth = minWidth;
			this.minHeight = minHeight;
			this.prefWidth = prefWidth;
			this.prefHeight = prefHeight;
		}
		
		/**
		 * Returns this so a test can cap a component while building it, as in new Component(10,
		 * 10, 40, 20).max(40, 20).
		 */
		Component max(double maxWidth, double maxHeight) {
			this.maxWidth = maxWidth;
			this.maxHeight = maxHeight;
			return this;
		}
		
		/**
		 * x, y, width and height as laid out.
		 */
		double[] bounds() {
			return new double[]{x, y, width, height};
		}
		
		@Override
		public ValueStore<String,Object> getLayoutPropertiesStore() {
			// A new view is made on each call, but all of them share data.
			return new ValueStore<>() {
				@Override
				public void put(String key, Object value) { data.put(key, value); }
				
				@Override
				public Object computeIfAbsent(String key, Supplier<Object> generateValue) { return data.computeIfAbsent(key, k -> generateValue.get()); }
				
				@SuppressWarnings("unchecked")
				@Override
				public <C> C getOrDefault(String key, C defaultValue) { return (C) data.getOrDefault(key, defaultValue); }
				
				@Override
				public boolean containsKey(String key) { return data.containsKey(key); }
			};
		}
		
		@Override public double getLayoutBaselineOffset() { return baseline; }
		@Override public LayoutContentBias getLayoutContentBias() { return bias; }
		@Override public LayoutMargin getLayoutMargin() { return margin; }
		@Override public boolean isResizable() { return true; }
		@Override public boolean isLayoutManaged() { return true; }
		/**
		 * These ignore the width or height passed in, so no answer depends on the other dimension
		 * unless a test overrides the method.
		 */
		@Override public double layoutPrefWidth(double height) { return prefWidth; }
		@Override public double layoutPrefHeight(double width) { return prefHeight; }
		@Override public double layoutMinWidth(double height) { return minWidth; }
		@Override public double layoutMinHeight(double width) { return minHeight; }
		@Override public double layoutMaxWidth(double height) { return maxWidth; }
		@Override public double layoutMaxHeight(double width) { return maxHeight; }
		/**
		 * Both only store values; they call back into the layout only when a test overrides them,
		 * as CachedLayoutTest does to re-enter a pass.
		 */
		@Override public void resize(double width, double height) { this.width = width; this.height = height; }
		@Override public void relocate(double x, double y) { this.x = x; this.y = y; }
		@Override public double getLayoutX() { return x; }
		@Override public double getLayoutY() { return y; }
		@Override public double getLayoutWidth() { return width; }
		@Override public double getLayoutHeight() { return height; }
	}
	
	/**
	 * Insets 0, snap on and no size overrides (-1) until a test says otherwise.
	 */
	static class Container implements LayoutContainer {
		final List<LayoutComponent> children = new ArrayList<>();
		LayoutBorderInsets border = LayoutBorderInsets.EMPTY;
		LayoutPadding padding = LayoutPadding.EMPTY;
		boolean snap = true;
		/**
		 * -1 in each override means none is set.
		 */
		double minWidth = -1, minHeight = -1, prefWidth = -1, prefHeight = -1, maxWidth = -1, maxHeight = -1;
		
		Container(LayoutComponent... children) {
			// List.of throws on a null child, so every entry is non-null.
			this.children.addAll(List.of(children));
		}
		
		/**
		 * Each call iterates the live list, so the next pass sees children added or removed after
		 * construction.
		 */
		@Override public ObjectIterable<LayoutComponent> getLayoutComponents() { return children::iterator; }
		@Override public LayoutBorderInsets getLayoutBorderInsets() { return border; }
		@Override public LayoutPadding getLayoutPadding() { return padding; }
		@Override public boolean isSnapToPixel() { return snap; }
		@Override public double getLayoutMinWidth() { return minWidth; }
		@Override public double getLayoutMinHeight() { return minHeight; }
		@Override public double getLayoutPrefWidth() { return prefWidth; }
		@Override public double getLayoutPrefHeight() { return prefHeight; }
		@Override public double getLayoutMaxWidth() { return maxWidth; }
		@Override public double getLayoutMaxHeight() { return maxHeight; }
	}
}
