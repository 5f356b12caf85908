/*
 * Runs a GridLayout of three children, with c spanning both columns under a and b. The tests check
 * how column and row sizes come from the children and from ColumnConstraints and RowConstraints,
 * and how a spanning child widens the tracks it covers. They also check how percent sizes, growing
 * and shrinking share the room, and which setting a child's fill and alignment follow.
 */
package ln.ui_layout;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import ln.ui_data.HorizontalAlignment;
import ln.ui_data.VerticalAlignment;

import org.junit.jupiter.api.Test;

/**
 * A at column 0, row 0; B at column 1, row 0; C at column 0, row 1, spanning both columns; hGap
 * 10, vGap 5. A request invalidates the layout, as a container would.
 */
class GridLayoutTest {

	final Fixture.Component a = new Fixture.Component(10, 10, 40, 20);
	final Fixture.Component b = new Fixture.Component(10, 10, 60, 10);
	final Fixture.Component c = new Fixture.Component(10, 10, 100, 30);
	final Fixture.Container container = new Fixture.Container(a, b, c);
	/**
	 * The lambda reads the field when a request arrives, after construction, so property and
	 * constraint changes take effect at once; edits to a Fixture field or to a child's store still
	 * need invalidate.
	 */
	final GridLayout layout = new GridLayout(container, () -> this.layout.invalidate());

	{
		layout.propHGap().set(10);
		layout.propVGap().set(5);
		// Indexes and spans live in each child's property store; a child with none set sits at
		// column 0, row 0, with span 1.
		GridLayout.setColumnIndex(b.getLayoutPropertiesStore(), 1);
		GridLayout.setRowIndex(c.getLayoutPropertiesStore(), 1);
		GridLayout.setColumnSpan(c.getLayoutPropertiesStore(), 2);
	}

	static void at(Fixture.Component component, double... bounds) {
		assertArrayEquals(bounds, component.bounds());
	}

	@Test
	void placesChildrenInCellsOfPrefSize() throws Exception {
		// Column 0 is a's 40 and column 1 is b's 60, and 40+10+60=110 already holds c's 100; the
		// rows are 20 and 30, plus the gap of 5, giving 55.
		assertEquals(110, layout.prefWidth(-1));
		assertEquals(55, layout.prefHeight(-1));
		layout.layoutChildren(300, 200);
		at(a, 0, 0, 40, 20);
		// b is 20 tall though its pref is 10, because it fills row 0, which a makes 20 tall.
		at(b, 50, 0, 60, 20);
		// Row 1 starts at 20+5=25, and c fills both columns: 40+10+60=110.
		at(c, 0, 25, 110, 30);
	}

	@Test
	void constraintsSetColumnAndRowSizesAndCount() throws Exception {
		// The min sums below show the order: top 1, right 2, bottom 3, left 4.
		container.padding = LayoutPadding.valueOf(1, 2, 3, 4);
		ColumnConstraints first = new ColumnConstraints();
		first.propMaxWidth().set(30);
		ColumnConstraints second = new ColumnConstraints();
		second.propMinWidth().set(80);
		ColumnConstraints third = new ColumnConstraints();
		third.propPrefWidth().set(20);
		RowConstraints row = new RowConstraints();
		row.propPrefHeight().set(15);
		layout.getColumnConstraints().put(0, first);
		layout.getColumnConstraints().put(1, second);
		layout.getColumnConstraints().put(2, third);
		layout.getRowConstraints().put(0, row);
		// REMAINING takes c to the last column; the constraint at index 2 makes a third column
		// though no child starts there.
		GridLayout.setColumnSpan(c.getLayoutPropertiesStore(), GridLayout.REMAINING);

		// Column 0's min is a's 10 and column 1's is the constraint's 80; column 2 has no min of
		// its own and adds 0.
		assertEquals(4 + 10 + 10 + 80 + 10 + 0 + 2, layout.minWidth(-1));
		assertEquals(1 + 10 + 5 + 10 + 3, layout.minHeight(-1));
		// Column 0 is a's 40 held to the max 30, column 1 is b's 60 raised to the min 80, and
		// column 2 is the constraint's 20: 156 in all.
		assertEquals(4 + 30 + 10 + 80 + 10 + 20 + 2, layout.prefWidth(-1));
		// Row 0 takes the constraint's pref of 15 instead of a's 20.
		assertEquals(1 + 15 + 5 + 30 + 3, layout.prefHeight(-1));
		// This is exactly the pref size, so no column grows or shrinks.
		layout.layoutChildren(156, 54);
		at(a, 4, 1, 30, 15);
		// b starts at 4+30+10=44 and fills its 80-wide column.
		at(b, 44, 1, 80, 15);
		// c starts below row 0, at 1+15+5=21, and spans 30+10+80+10+20=150.
		at(c, 4, 21, 150, 30);
	}

	@Test
	void spanningChildWidensItsColumnsEvenlyElseTheGrowingOnes() throws Exception {
		c.prefWidth = 130;
		// c needs 130 across 110, so each of its two columns gets 10 more, making them 50 and 70.
		assertEquals(130, layout.prefWidth(-1));
		layout.layoutChildren(130, 55);
		at(a, 0, 0, 50, 20);
		at(b, 60, 0, 70, 20);

		GridLayout.setHGrow(b.getLayoutPropertiesStore(), true);
		// A store write sends no request, so the change is seen only after invalidate.
		layout.invalidate();
		assertEquals(130, layout.prefWidth(-1));
		layout.layoutChildren(130, 55);
		// With b's column growing, all 20 extra go to it, giving 40 and 80.
		at(a, 0, 0, 40, 20);
		at(b, 50, 0, 80, 20);

		// A row span's 15 missing pixels are shared as 7 and 8, not rounded up to 8 and 8.
		GridLayout.setColumnSpan(c.getLayoutPropertiesStore(), 1);
		GridLayout.setColumnIndex(c.getLayoutPropertiesStore(), 1);
		GridLayout.setRowSpan(a.getLayoutPropertiesStore(), 2);
		a.prefHeight = 60;
		b.prefHeight = 20;
		c.prefWidth = 60;
		c.prefHeight = 20;
		layout.invalidate();
		// Rows 0 and 1 need 20 each, 45 with the gap; a spans both at 60, so the 15 extra are
		// shared and the total is 60.
		assertEquals(60, layout.prefHeight(-1));
		layout.layoutChildren(110, 60);
		at(a, 0, 0, 40, 60);
		// Row 0 got 7, so row 1 starts at 27+5=32 and c fills its 20+8=28.
		at(c, 50, 32, 60, 28);
	}

	@Test
	void percentColumnTakesItsShareOfTheRoomLessGaps() throws Exception {
		ColumnConstraints half = new ColumnConstraints();
		half.propPercentWidth().set(50);
		layout.getColumnConstraints().put(0, half);
		layout.layoutChildren(300, 200);
		// Half of 300, less the 10 gap, is 145; b follows at 145+10=155 and keeps its pref of 60,
		// since column 1 does not grow.
		at(a, 0, 0, 145, 20);
		at(b, 155, 0, 60, 20);
	}

	@Test
	void extraRoomGrowsGrowingColumnsUpToMaxAndShortageShrinksAllTowardMin() throws Exception {
		ColumnConstraints grow = new ColumnConstraints();
		grow.propHGrow().set(true);
		layout.getColumnConstraints().put(1, grow);
		GridLayout.setVGrow(a.getLayoutPropertiesStore(), true);
		layout.layoutChildren(300, 200);
		// Column 1 takes 300-40-10=250; row 0 grows, through a's vGrow, to 200-5-30=165, and c
		// sits below it at 170, spanning 300.
		at(b, 50, 0, 250, 165);
		at(c, 0, 170, 300, 30);

		grow.propMaxWidth().set(100);
		layout.layoutChildren(300, 200);
		// The max of 100 caps the growing column; the property change requested a layout, which
		// invalidated the cache.
		at(b, 50, 0, 100, 165);

		// At 40 wide the columns have 30 left after the gap; a's column stays at its min of 10 and
		// b's gets 20, so b starts at 20.
		layout.layoutChildren(40, 200);
		at(a, 0, 0, 10, 165);
		at(b, 20, 0, 20, 165);
	}

	@Test
	void childFillsOrAlignsByItsOwnElseItsColumnsOrRowsElseTheGridsSetting() throws Exception {
		layout.propAlignment().set(LayoutAlignment.BOTTOM_RIGHT);
		layout.layoutChildren(300, 200);
		// The 110x55 grid goes to the bottom right of 300x200, at 190, 145.
		at(a, 190, 145, 40, 20);

		layout.propAlignment().set(LayoutAlignment.TOP_CENTER);
		ColumnConstraints first = new ColumnConstraints();
		first.propFillWidth().set(false);
		ColumnConstraints second = new ColumnConstraints();
		second.propHGrow().set(true);
		RowConstraints row = new RowConstraints();
		row.propPrefHeight().set(50);
		layout.getColumnConstraints().put(0, first);
		layout.getColumnConstraints().put(1, second);
		layout.getRowConstraints().put(1, row);
		b.max(60, 10);
		GridLayout.setHAlign(b.getLayoutPropertiesStore(), HorizontalAlignment.RIGHT);
		GridLayout.setVAlign(b.getLayoutPropertiesStore(), VerticalAlignment.BOTTOM);
		GridLayout.setFillHeight(c.getLayoutPropertiesStore(), false);
		layout.layoutChildren(300, 200);
		// Column 1 grows to 250 from x 50. b is capped at 60x10, and its own alignment puts it at
		// the right, x 240, and at the bottom of its 20-tall row, y 10.
		at(b, 240, 10, 60, 10);
		// c takes column 0's no-fill, so it keeps its pref width of 100, and its own no-fill keeps
		// it 30 tall in row 1's 50. With no alignment set, the grid's TOP_CENTER puts it at
		// (300-100)/2=100 and at the row's top, y 25.
		at(c, 100, 25, 100, 30);

		first.propHAlign().set(HorizontalAlignment.RIGHT);
		row.propVAlign().set(VerticalAlignment.BOTTOM);
		layout.layoutChildren(300, 200);
		// Now the column's RIGHT gives x 300-100=200, and the row's BOTTOM gives y 25+50-30=45.
		at(c, 200, 45, 100, 30);

		GridLayout.setFillWidth(c.getLayoutPropertiesStore(), true);
		layout.layoutChildren(300, 200);
		// The child's own fill outweighs its column's, so c spans all 300, while the row alignment
		// still holds it at y 45.
		at(c, 0, 45, 300, 30);
	}

	@Test
	void gridMarginWidensTheCellAndInsetsTheChild() throws Exception {
		// The component's own margin is not used by the grid; c still starts at x 0 below.
		c.margin = LayoutMargin.valueOf(50);
		GridLayout.setMargin(a.getLayoutPropertiesStore(), LayoutMargin.valueOf(5));
		layout.layoutChildren(300, 200);
		at(a, 5, 5, 40, 20);
		// a's grid margin of 5 makes column 0 40+5+5=50 wide and row 0 20+5+5=30 tall, so b starts
		// at 60 and is 30 tall, and c starts at 30+5=35 and spans 50+10+60=120.
		at(b, 60, 0, 60, 30);
		at(c, 0, 35, 120, 30);
	}
}
