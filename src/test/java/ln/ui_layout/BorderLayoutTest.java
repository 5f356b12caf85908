/*
 * Checks how a BorderLayout measures and places children, each tagged with a region through the in
 * helper. The tests cover all five regions, a child without a position that takes the center ahead
 * of a later CENTER claim, and children held below their region size by a max size and then placed
 * by alignment.
 */
package ln.ui_layout;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import static ln.ui_layout.BorderLayout.Position.*;

import org.junit.jupiter.api.Test;

class BorderLayoutTest {
	
	private static Fixture.Component in(BorderLayout.Position position, Fixture.Component c) {
		BorderLayout.setPosition(c.getLayoutPropertiesStore(), position);
		return c;
	}
	
	@Test
	void laysTheFiveRegionsAroundTheCenter() throws Exception {
		Fixture.Component top = in(TOP, new Fixture.Component(10, 10, 100, 20));
		Fixture.Component bottom = in(BOTTOM, new Fixture.Component(10, 10, 100, 30));
		Fixture.Component left = in(LEFT, new Fixture.Component(10, 10, 40, 10));
		Fixture.Component right = in(RIGHT, new Fixture.Component(10, 10, 60, 10));
		Fixture.Component center = in(CENTER, new Fixture.Component(10, 10, 10, 10));
		// Alone in its region, a child placed by BASELINE fills it like TOP.
		BorderLayout.setAlign(center.getLayoutPropertiesStore(), LayoutAlignment.BASELINE_LEFT);
		Fixture.Container container = new Fixture.Container(top, bottom, left, right, center);
		container.padding = LayoutPadding.valueOf(1, 2, 3, 4);
		BorderLayout layout = new BorderLayout(container, () -> {});
		
		// The pref width is the widest of top, bottom and 40 + 10 + 60 = 110, plus 4 + 2 of
		// padding. The pref height is 20 + 30 + 10 + 1 + 3 = 64. The min sizes add the minimums of
		// 10 in the same way.
		assertEquals(116, layout.prefWidth(-1));
		assertEquals(64, layout.prefHeight(-1));
		assertEquals(36, layout.minWidth(-1));
		assertEquals(34, layout.minHeight(-1));
		// The middle band starts at 1 + 20 = 21 and is 200 - 20 - 30 = 150 high. right sits at 306
		// - 2 - 60 = 244, and center fills the space from 44 to 244.
		layout.layoutChildren(306, 204);
		assertArrayEquals(new double[]{4, 1, 300, 20}, top.bounds());
		assertArrayEquals(new double[]{4, 171, 300, 30}, bottom.bounds());
		assertArrayEquals(new double[]{4, 21, 40, 150}, left.bounds());
		assertArrayEquals(new double[]{244, 21, 60, 150}, right.bounds());
		assertArrayEquals(new double[]{44, 21, 200, 150}, center.bounds());
	}
	
	@Test
	void aChildWithoutPositionIsTheCenterAndTheFirstClaimWins() throws Exception {
		Fixture.Component x = new Fixture.Component(0, 0, 10, 10).max(100, 50);
		Fixture.Component y = in(CENTER, new Fixture.Component(0, 0, 10, 10));
		x.bias = LayoutContentBias.HEIGHT_DEPENDS_ON_WIDTH;
		BorderLayout layout = new BorderLayout(new Fixture.Container(x, y), () -> {});
		
		assertEquals(LayoutContentBias.HEIGHT_DEPENDS_ON_WIDTH, layout.getContentBias());
		// x, capped at 100 by 50, is centered at (300 - 100) / 2 = 100 and (200 - 50) / 2 = 75,
		// while y keeps all-zero bounds.
		layout.layoutChildren(300, 200);
		assertArrayEquals(new double[]{100, 75, 100, 50}, x.bounds());
		assertArrayEquals(new double[4], y.bounds());
	}
	
	@Test
	void aChildBelowItsRegionIsPlacedByItsAlignOrTheRegionDefault() throws Exception {
		Fixture.Component left = in(LEFT, new Fixture.Component(0, 0, 40, 10).max(40, 50));
		Fixture.Component right = in(RIGHT, new Fixture.Component(0, 0, 60, 10).max(30, 50));
		BorderLayout.setAlign(left.getLayoutPropertiesStore(), LayoutAlignment.BOTTOM_LEFT);
		
		// BOTTOM_LEFT moves left down to 200 - 50 = 150. right has no align and lands at the top
		// of its region, flush with the right edge at 300 - 30 = 270.
		new BorderLayout(new Fixture.Container(left, right), () -> {}).layoutChildren(300, 200);
		assertArrayEquals(new double[]{0, 150, 40, 50}, left.bounds());
		assertArrayEquals(new double[]{270, 0, 30, 50}, right.bounds());
	}
}
