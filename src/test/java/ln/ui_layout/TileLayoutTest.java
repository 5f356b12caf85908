/*
 * Runs TileLayout over a 30x20, a 50x10 and a 40x40 child, capped at their pref sizes unless a
 * test changes that, so every tile is 50x40, the widest and tallest prefs. The tests check pref
 * and min sizes, how many columns or rows fit, where the block of tiles goes, where each child
 * sits in its tile, and the pane's bias in each orientation.
 */
package ln.ui_layout;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import ln.ui_data.Orientation;

import org.junit.jupiter.api.Test;

class TileLayoutTest {
	
	final Fixture.Component a = new Fixture.Component(0, 0, 30, 20).max(30, 20);
	final Fixture.Component b = new Fixture.Component(0, 0, 50, 10).max(50, 10);
	final Fixture.Component c = new Fixture.Component(0, 0, 40, 40).max(40, 40);
	final Fixture.Container container = new Fixture.Container(a, b, c);
	
	/**
	 * Only positions are compared, not sizes.
	 */
	private void assertAt(double[] ab, double[] bb, double[] cb) {
		assertArrayEquals(ab, new double[]{a.x, a.y});
		assertArrayEquals(bb, new double[]{b.x, b.y});
		assertArrayEquals(cb, new double[]{c.x, c.y});
	}
	
	@Test
	void laysChildrenInRowsOfEqualTilesCenteredInEach() throws Exception {
		// Even with no cap, a stays at its pref size and is centered in its tile, at x 14 and not
		// 4.
		a.max(Fixture.INF, Fixture.INF);
		container.padding = LayoutPadding.valueOf(1, 2, 3, 4);
		TileLayout layout = new TileLayout(container, () -> {});
		
		assertEquals(LayoutContentBias.HEIGHT_DEPENDS_ON_WIDTH, layout.getContentBias());
		// 250 beyond the 6 of left and right padding is five 50-wide tiles; one row of 40 plus 4
		// of padding gives 44, and one tile gives the min width of 56.
		assertEquals(256, layout.prefWidth(-1));
		assertEquals(44, layout.prefHeight(-1));
		assertEquals(56, layout.minWidth(-1));
		layout.layoutChildren(126, 204);
		// 120 of content width holds two tiles, so c starts a second row at 1+40=41. Each child is
		// centered in its tile: a at 4+10, 1+10; b at 4+50, 1+15; c at 4+5.
		assertAt(new double[]{14, 11}, new double[]{54, 16}, new double[]{9, 41});
	}
	
	@Test
	void theAlignmentPlacesTheBlockAndAChildAlignOverridesTheTileAlignment() throws Exception {
		// Alone in its tile, a child placed by BASELINE sits like TOP.
		TileLayout.setAlign(a.getLayoutPropertiesStore(), LayoutAlignment.BASELINE_LEFT);
		TileLayout layout = new TileLayout(container, () -> {});
		layout.propAlignment().set(LayoutAlignment.CENTER_CENTER);
		layout.propTileAlignment().set(LayoutAlignment.BOTTOM_RIGHT);
		
		layout.layoutChildren(120, 200);
		// The 100x80 block is centered at (120-100)/2=10 and (200-80)/2=60. b goes to its tile's
		// bottom right, at 60 and 100-10=90, and c fills its tile at 20, 100. a, placed by its own
		// alignment, sits at the block's left and top: 10, 60.
		assertAt(new double[]{10, 60}, new double[]{60, 90}, new double[]{20, 100});
	}
	
	@Test
	void asManyColumnsAsFitWithTheGapsButAtLeastOne() throws Exception {
		TileLayout layout = new TileLayout(container, () -> {});
		layout.propHGap().set(10);
		layout.propVGap().set(5);
		
		// Five tiles of 50 plus four gaps of 10.
		assertEquals(290, layout.prefWidth(-1));
		// One column, so three rows, at 105 and even at 20; min height follows pref height.
		assertEquals(130, layout.minHeight(105));
		assertEquals(130, layout.minHeight(20));
		// Two columns fit, since 50+10+50=110.
		layout.layoutChildren(110, 200);
		// a is centered at 10, 10 and b at 50+10=60, 15; c is in the second row at 40+5=45, x 5.
		assertAt(new double[]{10, 10}, new double[]{60, 15}, new double[]{5, 45});
	}
	
	@Test
	void aPrefTileSizeWinsOverTheChildren() throws Exception {
		TileLayout layout = new TileLayout(container, () -> {}) {
			@Override
			public double getPrefTileWidth() { return 60; }
			
			@Override
			public double getPrefTileHeight() { return 50; }
		};
		
		// The pref tile size replaces the children's 50x40: five 60-wide tiles make 300, and one
		// 50-tall row makes 50.
		assertEquals(300, layout.prefWidth(-1));
		assertEquals(50, layout.prefHeight(-1));
		layout.layoutChildren(120, 200);
		// Children are centered in 60x50 tiles: a at 15, 15; b at 60+5, 20; c at x 10 in the
		// second row, which starts at 50, so y 55.
		assertAt(new double[]{15, 15}, new double[]{65, 20}, new double[]{10, 55});
	}
	
	@Test
	void verticalTilesRunDownAColumnThenTheNext() throws Exception {
		TileLayout layout = new TileLayout(container, () -> {});
		layout.propOrientation().set(Orientation.VERTICAL);
		
		assertEquals(LayoutContentBias.WIDTH_DEPENDS_ON_HEIGHT, layout.getContentBias());
		// Five 40-tall tiles stack to 200 in one 50-wide column; the min height is one tile.
		assertEquals(200, layout.prefHeight(-1));
		assertEquals(50, layout.prefWidth(-1));
		assertEquals(40, layout.minHeight(-1));
		layout.layoutChildren(120, 100);
		// Height 100 holds two tiles, so a and b fill the first column, with a at 10, 10 and b at
		// 40+15=55; c starts a column at 50 and is centered at 55, 0.
		assertAt(new double[]{10, 10}, new double[]{0, 55}, new double[]{55, 0});
	}
}
