/*
 * Runs a FlowLayout over three children of fixed size, with gaps of 5. Since max equals pref, none
 * is stretched. The tests check where rows and columns wrap, where baseline alignment puts each
 * child within its row, and that a child failing to report its size stops a pass without breaking
 * later ones.
 */
package ln.ui_layout;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ln.ui_data.Orientation;
import ln.ui_data.VerticalAlignment;

import org.junit.jupiter.api.Test;

class FlowLayoutTest {
	
	private final Fixture.Component a = new Fixture.Component(10, 10, 40, 20).max(40, 20);
	private final Fixture.Component b = new Fixture.Component(10, 10, 40, 20).max(40, 20);
	private final Fixture.Component c = new Fixture.Component(10, 10, 40, 30).max(40, 30);
	private final FlowLayout layout = new FlowLayout(new Fixture.Container(a, b, c), () -> {});
	
	{
		// Runs after the field initializers, so the layout already exists.
		layout.propHGap().set(5);
		layout.propVGap().set(5);
	}
	
	private void assertPositions(double... xy) {
		assertArrayEquals(xy, new double[]{a.x, a.y, b.x, b.y, c.x, c.y});
	}
	
	@Test
	void wrapsRowsAtTheWidth() throws Exception {
		// At width 100, a and b fit in 40+5+40=85, but c would end at 130, so it wraps; the height
		// is 20+5+30=55.
		assertEquals(55, layout.prefHeight(100));
		// 400 is more than the 130 the three children need side by side.
		assertEquals(400, layout.prefWidth(-1));
		layout.layoutChildren(100, 200);
		// b starts at 40+5=45, and c starts the second row at 20+5=25.
		assertPositions(0, 0, 45, 0, 0, 25);
		var failing = new Fixture.Component(10, 10, 40, 20) {
			boolean fails = true;
			
			@Override
			public double layoutPrefWidth(double height) {
				if (fails) {
					throw new IllegalStateException();
				}
				return prefWidth;
			}
		};
		FlowLayout flow = new FlowLayout(new Fixture.Container(failing), () -> {});
		// The exception leaves layoutChildren unwrapped; after invalidate the same layout
		// completes a pass.
		assertThrows(IllegalStateException.class, () -> flow.layoutChildren(100, 200));
		failing.fails = false;
		flow.invalidate();
		flow.layoutChildren(100, 200);
		assertEquals(40, failing.width);
	}
	
	@Test
	void verticalOrientationWrapsColumnsAtTheHeight() throws Exception {
		layout.propOrientation().set(Orientation.VERTICAL);
		layout.layoutChildren(200, 50);
		// In a column of height 50, a and b take y 0 and 25; c would end at 80, so it starts a new
		// column at 40+5=45.
		assertPositions(0, 0, 0, 25, 45, 0);
	}
	
	@Test
	void eachRowLinesUpTheBaselinesOfItsOwnChildren() throws Exception {
		a.baseline = 15;
		layout.propRowVAlign().set(VerticalAlignment.BASELINE);
		layout.layoutChildren(100, 200);
		// b's baseline is its height, 20, deeper than a's 15, so a moves down 5; the row is then
		// 25 tall, so c's row starts at 30.
		assertPositions(0, 5, 45, 0, 0, 30);
		assertEquals(20, b.height);
	}
}
