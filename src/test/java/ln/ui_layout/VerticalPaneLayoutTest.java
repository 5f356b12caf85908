/*
 * Runs a VerticalPaneLayout over a 50x20 and a 60x30 child, both with min 10, where only b grows.
 * The tests check the column's pref size, how extra and missing height are shared, and placement
 * when children do not fill the width.
 */
package ln.ui_layout;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class VerticalPaneLayoutTest {
	
	private final Fixture.Component a = new Fixture.Component(10, 10, 50, 20);
	private final Fixture.Component b = new Fixture.Component(10, 10, 60, 30);
	private final VerticalPaneLayout layout = new VerticalPaneLayout(new Fixture.Container(a, b), () -> {});
	
	{
		VerticalPaneLayout.setVGrow(b.getLayoutPropertiesStore(), true);
	}
	
	@Test
	void laysOutOneColumnWhereTheGrowingChildTakesTheExtraHeight() throws Exception {
		assertEquals(60, layout.prefWidth(-1));
		// 60 is the wider pref; the height is 20+8+30=58, with the pane's default 8 between
		// children.
		assertEquals(58, layout.prefHeight(-1));
		layout.layoutChildren(200, 300);
		assertArrayEquals(new double[]{0, 0, 200, 20}, a.bounds());
		// Both fill the width of 200; b starts at 28 and takes the 300-28=272 left.
		assertArrayEquals(new double[]{0, 28, 200, 272}, b.bounds());
	}
	
	@Test
	void shortHeightShrinksEveryChildTowardItsMinimum() throws Exception {
		layout.layoutChildren(200, 40);
		// The 18 missing from 58 are taken evenly, 9 each: a becomes 11 and b 21, at 11+8=19.
		assertEquals(11, a.height);
		assertArrayEquals(new double[]{0, 19, 200, 21}, b.bounds());
	}
	
	@Test
	void withoutFillWidthTheAlignmentPlacesTheColumnAndEachChild() throws Exception {
		VerticalPaneLayout.setVGrow(b.getLayoutPropertiesStore(), false);
		layout.propFillWidth().set(false);
		layout.propAlign().set(LayoutAlignment.BOTTOM_CENTER);
		layout.layoutChildren(200, 100);
		// The 58-tall column sits at the bottom, at 100-58=42, and each child keeps its pref
		// width, centered: a at (200-50)/2=75, and b at 70 and 42+20+8=70.
		assertArrayEquals(new double[]{75, 42, 50, 20}, a.bounds());
		assertArrayEquals(new double[]{70, 70, 60, 30}, b.bounds());
	}
}
