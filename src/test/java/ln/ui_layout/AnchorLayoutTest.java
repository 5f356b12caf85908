/*
 * Checks how an AnchorLayout measures and places Fixture components. Pref and min sizes add each
 * child's anchors to its size, and layoutChildren pins each child to the edges it is anchored to.
 * Each test sets anchors in the children's property stores, wraps them in a Fixture.Container,
 * measures, then lays out at a fixed size.
 */
package ln.ui_layout;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class AnchorLayoutTest {
	
	@Test
	void placesChildrenByTheirAnchors() throws Exception {
		Fixture.Component a = new Fixture.Component(10, 10, 50, 20);
		Fixture.Component b = new Fixture.Component(10, 10, 40, 30);
		Fixture.Component c = new Fixture.Component(10, 10, 60, 25);
		AnchorLayout.setLeftAnchor(a.getLayoutPropertiesStore(), 10.0);
		AnchorLayout.setTopAnchor(a.getLayoutPropertiesStore(), 5.0);
		AnchorLayout.setRightAnchor(b.getLayoutPropertiesStore(), 10.0);
		AnchorLayout.setBottomAnchor(b.getLayoutPropertiesStore(), 10.0);
		AnchorLayout.setLeftAnchor(c.getLayoutPropertiesStore(), 20.0);
		AnchorLayout.setRightAnchor(c.getLayoutPropertiesStore(), 30.0);
		AnchorLayout layout = new AnchorLayout(new Fixture.Container(a, b, c), () -> {});
		
		// The widest span sets the width: c needs 20 + 60 + 30 = 110, and its min of 10 between
		// the same anchors gives the min width of 60.
		assertEquals(110, layout.prefWidth(-1));
		assertEquals(40, layout.prefHeight(-1));
		assertEquals(60, layout.minWidth(-1));
		// b sits 10 from the right and bottom edges, so x = 200 - 10 - 40 = 150 and y = 100 - 10 -
		// 30 = 60. c stretches to 200 - 20 - 30 = 150 and, having no vertical anchor, stays at y
		// 0.
		layout.layoutChildren(200, 100);
		assertArrayEquals(new double[]{10, 5, 50, 20}, a.bounds());
		assertArrayEquals(new double[]{150, 60, 40, 30}, b.bounds());
		assertArrayEquals(new double[]{20, 0, 150, 25}, c.bounds());
	}
	
	@Test
	void anchorsCountFromTheInsetsAndUnanchoredAxesKeepTheirPlace() throws Exception {
		Fixture.Component a = new Fixture.Component(10, 10, 50, 20);
		a.relocate(7, 9);
		AnchorLayout.setRightAnchor(a.getLayoutPropertiesStore(), 5.0);
		Fixture.Container container = new Fixture.Container(a);
		container.border = LayoutBorderInsets.valueOf(1, 2, 3, 4);
		container.padding = LayoutPadding.valueOf(10, 10, 10, 10);
		AnchorLayout layout = new AnchorLayout(container, () -> {});
		
		// The left inset is border 4 plus padding 10 and the right inset is border 2 plus padding
		// 10, so anchors count from inside them.
		assertEquals(14 + 50 + 5 + 12, layout.prefWidth(-1));
		// x = 200 - 12 - 5 - 50 = 133, while the y of 9 set by relocate is kept because no
		// vertical anchor is set.
		layout.layoutChildren(200, 100);
		assertArrayEquals(new double[]{200 - 12 - 5 - 50, 9, 50, 20}, a.bounds());
	}
	
	@Test
	void biasedChildStretchedBetweenAnchorsIsMeasuredAtTheWidthItGets() throws Exception {
		// Wrapping text: its pref height at width w is 4000 / w, and the mirror for u.
		Fixture.Component t = new Fixture.Component(10, 10, 100, 20) {
			@Override public double layoutPrefHeight(double width) { return width == -1 ? prefHeight : 4000 / width; }
		};
		Fixture.Component u = new Fixture.Component(10, 10, 20, 300) {
			@Override public double layoutPrefWidth(double height) { return height == -1 ? prefWidth : 4000 / height; }
		};
		t.bias = LayoutContentBias.HEIGHT_DEPENDS_ON_WIDTH;
		u.bias = LayoutContentBias.WIDTH_DEPENDS_ON_HEIGHT;
		AnchorLayout.setLeftAnchor(t.getLayoutPropertiesStore(), 0.0);
		AnchorLayout.setRightAnchor(t.getLayoutPropertiesStore(), 0.0);
		AnchorLayout.setTopAnchor(t.getLayoutPropertiesStore(), 0.0);
		AnchorLayout.setTopAnchor(u.getLayoutPropertiesStore(), 0.0);
		AnchorLayout.setBottomAnchor(u.getLayoutPropertiesStore(), 0.0);
		AnchorLayout.setLeftAnchor(u.getLayoutPropertiesStore(), 0.0);
		Fixture.Container container = new Fixture.Container(t);
		container.padding = LayoutPadding.valueOf(10, 10, 10, 10);
		AnchorLayout layout = new AnchorLayout(container, () -> {});
		
		// t gets 200 - 10 - 10 = 180 between its anchors, and 4000 / 180 ≈ 22.2 is expected as 23.
		assertEquals(10 + 23 + 10, layout.prefHeight(200));
		layout.layoutChildren(200, 43);
		assertArrayEquals(new double[]{10, 10, 180, 23}, t.bounds());
		
		// u repeats the case on the other axis: a height of 180 gives a width of 23. invalidate
		// comes after the swap and before anything is measured again.
		container.children.set(0, u);
		layout.invalidate();
		assertEquals(10 + 23 + 10, layout.prefWidth(200));
		layout.layoutChildren(43, 200);
		assertArrayEquals(new double[]{10, 10, 23, 180}, u.bounds());
	}
}
