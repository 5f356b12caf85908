/*
 * Runs StackLayout over children laid on top of each other in the padded area. The tests check
 * pref and min sizes, placement by a child's own alignment, by the pane's alignment or at the
 * center, baselines shared between children, and the bias the pane takes from its children.
 */
package ln.ui_layout;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StackLayoutTest {
	
	private static Fixture.Component fixed(double w, double h) {
		// Min 0 and max equal to pref, so the child keeps its pref size wherever it is placed.
		return new Fixture.Component(0, 0, w, h).max(w, h);
	}
	
	@Test
	void laysEachChildOverTheContentAreaByItsAlignment() throws Exception {
		Fixture.Component a = new Fixture.Component(10, 10, 50, 20).max(50, 20);
		Fixture.Component b = new Fixture.Component(15, 12, 30, 30);
		StackLayout.setAlign(b.getLayoutPropertiesStore(), LayoutAlignment.TOP_LEFT);
		Fixture.Container container = new Fixture.Container(a, b);
		container.padding = LayoutPadding.valueOf(1, 2, 3, 4);
		StackLayout layout = new StackLayout(container, () -> {});
		
		// The widest pref, 50, plus left 4 and right 2 gives 56; the tallest, 30, plus top 1 and
		// bottom 3 gives 34.
		assertEquals(56, layout.prefWidth(-1));
		assertEquals(34, layout.prefHeight(-1));
		// Mins work the same way: 15+6=21 and 12+4=16.
		assertEquals(21, layout.minWidth(-1));
		assertEquals(16, layout.minHeight(-1));
		layout.layoutChildren(206, 104);
		// The content area is 200x100 at (4, 1); a, capped at 50x20 and with no alignment set, is
		// centered at 4+75=79 and 1+40=41.
		assertArrayEquals(new double[]{79, 41, 50, 20}, a.bounds());
		// b has no max, so it fills the whole area from its TOP_LEFT corner.
		assertArrayEquals(new double[]{4, 1, 200, 100}, b.bounds());
	}
	
	@Test
	void anAlignmentStoredAsNullFollowsThePaneAndAnUnsetOneIsCentered() throws Exception {
		Fixture.Component c = fixed(20, 10);
		Fixture.Component d = fixed(20, 10);
		// Stores a null under the key, which differs from having no entry.
		StackLayout.setAlign(c.getLayoutPropertiesStore(), null);
		StackLayout layout = new StackLayout(new Fixture.Container(c, d), () -> {});
		layout.propAlign().set(LayoutAlignment.BOTTOM_RIGHT);
		
		layout.layoutChildren(200, 100);
		assertArrayEquals(new double[]{180, 90, 20, 10}, c.bounds());
		// c follows the pane's BOTTOM_RIGHT to 200-20 and 100-10; d, never set, is centered at 90,
		// 45 despite the pane.
		assertArrayEquals(new double[]{90, 45, 20, 10}, d.bounds());
	}
	
	@Test
	void baselineAlignedChildrenShareTheLowestBaseline() throws Exception {
		Fixture.Component a = fixed(50, 20);
		Fixture.Component b = fixed(30, 30);
		a.baseline = 15;
		b.baseline = 25;
		StackLayout.setAlign(a.getLayoutPropertiesStore(), LayoutAlignment.BASELINE_LEFT);
		
		new StackLayout(new Fixture.Container(a, b), () -> {}).layoutChildren(200, 100);
		// b's baseline of 25 counts though only a is baseline aligned: a's 15 is moved to 25, so a
		// sits at y 10.
		assertArrayEquals(new double[]{0, 10, 50, 20}, a.bounds());
	}
	
	@Test
	void theFirstChildWithABiasGivesThePaneItsBias() {
		Fixture.Component a = fixed(10, 10);
		Fixture.Component b = fixed(10, 10);
		Fixture.Component c = fixed(10, 10);
		b.bias = LayoutContentBias.WIDTH_DEPENDS_ON_HEIGHT;
		c.bias = LayoutContentBias.HEIGHT_DEPENDS_ON_WIDTH;
		
		// b is the first child, in list order, whose bias is not NONE; c's different bias is
		// ignored.
		assertEquals(LayoutContentBias.WIDTH_DEPENDS_ON_HEIGHT, new StackLayout(new Fixture.Container(a, b, c), () -> {}).getContentBias());
	}
}
