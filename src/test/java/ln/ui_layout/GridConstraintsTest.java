/*
 * Checks ColumnConstraints and RowConstraints on their own. Each property change reaches a
 * request, either through the GridLayout passed in or through a Runnable. bindTo makes a
 * constraint copy its source's values until unbind, after which it keeps them, and put and remove
 * on the grid's constraint maps each request a layout. The set helpers change every settable
 * property, and of turns a constraint's getters into one string for comparison.
 */
package ln.ui_layout;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ln.ui_data.HorizontalAlignment;
import ln.ui_data.VerticalAlignment;

import org.junit.jupiter.api.Test;

class GridConstraintsTest {

	/**
	 * Counts calls to the grid's request callback, which does nothing else.
	 */
	int requests;
	final GridLayout layout = new GridLayout(new Fixture.Container(), () -> requests++);

	/**
	 * Changes every property that can be set; on a new constraint, each one changes.
	 */
	static void set(ColumnConstraints c, boolean on, double size) {
		// Fill takes the opposite of on, while grow takes on itself.
		c.propFillWidth().set(!on);
		c.propHGrow().set(on);
		c.propHAlign().set(on ? HorizontalAlignment.RIGHT : HorizontalAlignment.LEFT);
		c.propMinWidth().set(size);
		c.propPrefWidth().set(size + 1);
		c.propMaxWidth().set(size + 2);
		c.propPercentWidth().set(size + 3);
	}

	/**
	 * Rows have no fill setter here, so six properties change, against seven for a column.
	 */
	static void set(RowConstraints r, boolean on, double size) {
		r.propVGrow().set(on);
		r.propVAlign().set(on ? VerticalAlignment.BOTTOM : VerticalAlignment.TOP);
		r.propMinHeight().set(size);
		r.propPrefHeight().set(size + 1);
		r.propMaxHeight().set(size + 2);
		r.propPercentHeight().set(size + 3);
	}

	/**
	 * Puts all getters in one string, so one assertEquals compares a whole constraint.
	 */
	static String of(ColumnConstraints c) {
		return c.isFillWidth() + " " + c.isHGrow() + " " + c.getHAlign() + " " + c.getMinWidth() + " " + c.getPrefWidth() + " " + c.getMaxWidth() + " " + c.getPercentWidth();
	}

	static String of(RowConstraints r) {
		return r.isFillHeight() + " " + r.isVGrow() + " " + r.getVAlign() + " " + r.getMinHeight() + " " + r.getPrefHeight() + " " + r.getMaxHeight() + " " + r.getPercentHeight();
	}

	@Test
	void everyPropertyChangeRequestsALayoutOrRunsTheCallback() {
		set(new ColumnConstraints(layout), true, 1);
		set(new RowConstraints(layout), true, 1);
		// Seven column changes plus six row changes make 13, though neither constraint was put
		// into the grid's maps.
		assertEquals(13, requests);
		set(new ColumnConstraints(() -> requests++), true, 1);
		set(new RowConstraints(() -> requests++), true, 1);
		// A further 13 arrive through the Runnables.
		assertEquals(26, requests);
	}

	@Test
	void boundConstraintsFollowUntilUnbindWhichKeepsTheValues() {
		// Made with no grid and no callback, so changes here request nothing.
		ColumnConstraints column = new ColumnConstraints(), columnSource = new ColumnConstraints();
		RowConstraints row = new RowConstraints(), rowSource = new RowConstraints();
		column.bindTo(columnSource);
		row.bindTo(rowSource);
		set(columnSource, true, 1);
		set(rowSource, true, 1);
		// Captured while bound, for comparison after unbind.
		String columnBound = of(columnSource), rowBound = of(rowSource);
		assertEquals(columnBound, of(column));
		assertEquals(rowBound, of(row));

		column.unbind();
		row.unbind();
		set(columnSource, false, 10);
		set(rowSource, false, 10);
		// The second set of values on the sources no longer reaches the unbound constraints.
		assertEquals(columnBound, of(column));
		assertEquals(rowBound, of(row));
	}

	@Test
	void putOrRemoveOnTheConstraintMapsRequestsALayout() {
		layout.getColumnConstraints().put(0, new ColumnConstraints());
		layout.getRowConstraints().put(0, new RowConstraints());
		layout.getColumnConstraints().remove(0);
		layout.getRowConstraints().remove(0);
		// Two puts and two removes, one request each.
		assertEquals(4, requests);
	}
}
