/*
 * Checks the size caching and guards of a layout, using a FlowLayout over one 100x20 child whose
 * request callback only counts calls. The tests show four things: container size overrides replace
 * the computed sizes, computed sizes stay stale until invalidate, starting a pass from inside a
 * running pass throws, and setting a property to its current value sends no request.
 */
package ln.ui_layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class CachedLayoutTest {
	
	private final Fixture.Component a = new Fixture.Component(10, 10, 100, 20);
	private final Fixture.Container container = new Fixture.Container(a);
	private int requests = 0;
	/**
	 * The callback only counts requests and does nothing else.
	 */
	private final FlowLayout layout = new FlowLayout(container, () -> requests++);
	
	@Test
	void containerOverridesWinAndAreClamped() throws Exception {
		container.prefWidth = 250;
		assertEquals(250, layout.prefWidth(-1));
		container.minWidth = LayoutConstants.USE_PREF_SIZE;
		assertEquals(250, layout.minWidth(-1));
		container.prefWidth = -5;
		// -5 is not the -1 that means no override, so it is taken as the pref width and clamped up
		// to 0; min follows it through USE_PREF_SIZE instead of falling back to the child's 100.
		assertEquals(0, layout.minWidth(-1));
	}
	
	@Test
	void unconstrainedSizesAreCachedUntilInvalidated() throws Exception {
		assertEquals(Fixture.INF, layout.maxWidth(100));
		assertEquals(Fixture.INF, layout.maxHeight(100));
		layout.propPrefWrapLength().set(50);
		assertEquals(100, layout.prefWidth(-1));
		a.prefWidth = 120;
		// The child's new 120 is not seen, because the 100 computed above is reused until
		// invalidate.
		assertEquals(100, layout.prefWidth(-1));
		layout.invalidate();
		assertEquals(120, layout.prefWidth(-1));
	}
	
	@Test
	void layingOutFromInsideAPassIsRejected() throws Exception {
		Fixture.Component nested = new Fixture.Component(0, 0, 10, 10) {
			@Override
			public void resize(double width, double height) {
				try {
					// Re-enters the pass the outer call started; resize cannot throw checked
					// exceptions, so the IllegalStateException comes out wrapped.
					layout.layoutChildren(width, height);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		};
		container.children.add(nested);
		RuntimeException thrown = assertThrows(RuntimeException.class, () -> layout.layoutChildren(100, 100));
		assertEquals(IllegalStateException.class, thrown.getCause().getClass());
		// The container sends no change notice, so the layout learns of the removal only through
		// invalidate; the next pass runs, so the failed pass left no guard set.
		container.children.remove(nested);
		layout.invalidate();
		layout.layoutChildren(100, 100);
		assertEquals(100, a.width);
	}
	
	@Test
	void aPropertyChangeRequestsALayout() {
		layout.propHGap().set(7);
		// The second set keeps the value 7, so only the first set counts.
		layout.propHGap().set(7);
		assertEquals(1, requests);
	}
}
