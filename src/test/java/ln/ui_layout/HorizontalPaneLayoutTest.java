/*
 * Runs a HorizontalPaneLayout over a 100x20 and a 50x30 child, both with min 10, where only b
 * grows. The tests check the row's pref size, how extra and missing width are shared, how height
 * is filled or aligned, baseline alignment, and a child whose height depends on its width. No
 * spacing is set, yet b starts 8 after a, so the pane's default puts 8 between children.
 */
package ln.ui_layout;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class HorizontalPaneLayoutTest {
	
	private final Fixture.Component a = new Fixture.Component(10, 10, 100, 20);
	private final Fixture.Component b = new Fixture.Component(10, 10, 50, 30);
	private final HorizontalPaneLayout layout = new HorizontalPaneLayout(new Fixture.Container(a, b), () -> {});
	
	{
		HorizontalPaneLayout.setHGrow(b.getLayoutPropertiesStore(), true);
	}
	
	@Test
	void laysOutOneRowWhereTheGrowingChildTakesTheExtraWidth() throws Exception {
		// 100+8+50=158 wide, and 30 tall from b.
		assertEquals(158, layout.prefWidth(-1));
		assertEquals(30, layout.prefHeight(-1));
		layout.layoutChildren(300, 100);
		// Both keep their pref heights, and their baselines, equal to their heights, meet at 30,
		// which puts a at y 10.
		assertArrayEquals(new double[]{0, 10, 100, 20}, a.bounds());
		// b takes the 300-100-8=192 left over.
		assertArrayEquals(new double[]{108, 0, 192, 30}, b.bounds());
	}
	
	@Test
	void shortWidthShrinksEveryChildTowardItsMinimum() throws Exception {
		layout.layoutChildren(120, 100);
		// The 38 missing from 158 are taken evenly, 19 each: a becomes 81 and b 31, with b at
		// 81+8=89.
		assertEquals(81, a.width);
		assertEquals(89, b.x);
		assertEquals(31, b.width);
	}
	
	@Test
	void fillsTheHeightUpToTheMaxAndAlignsTheRest() throws Exception {
		a.max(100, 20);
		layout.propAlign().set(LayoutAlignment.CENTER_LEFT);
		layout.layoutChildren(300, 100);
		// CENTER_LEFT with a capped at 20 puts a at (100-20)/2=40; b, uncapped, fills all 100.
		assertArrayEquals(new double[]{0, 40, 100, 20}, a.bounds());
		assertArrayEquals(new double[]{108, 0, 192, 100}, b.bounds());
	}
	
	@Test
	void baselinesLineUpAndTheComplementAddsBelow() throws Exception {
		a.baseline = 15;
		// Baselines meet at b's 30, and a's 5 below its baseline (20-15) ends at 35.
		assertEquals(35, layout.prefHeight(-1));
		layout.layoutChildren(300, 100);
		assertEquals(15, a.y);
		// a moves down 30-15=15.
		assertEquals(0, b.y);
	}
	
	@Test
	void aHeightForWidthChildIsAskedForItsHeightAtItsWidth() throws Exception {
		Fixture.Component text = new Fixture.Component(10, 10, 100, 20) {
			@Override
			public double layoutPrefHeight(double width) { return width == -1 ? 20 : 2000 / width; }
		};
		text.bias = LayoutContentBias.HEIGHT_DEPENDS_ON_WIDTH;
		HorizontalPaneLayout.setHGrow(text.getLayoutPropertiesStore(), true);
		HorizontalPaneLayout pane = new HorizontalPaneLayout(new Fixture.Container(text), () -> {});
		
		assertEquals(LayoutContentBias.HEIGHT_DEPENDS_ON_WIDTH, pane.getContentBias());
		assertEquals(20, pane.prefHeight(-1));
		// The growing child takes the full 200 and is asked its height there: 2000/200=10;
		// unconstrained, it reports 20.
		assertEquals(10, pane.prefHeight(200));
	}
}
