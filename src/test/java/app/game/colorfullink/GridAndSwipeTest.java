/*
 * Checks GridLayout's board geometry and SwipeDetector's gesture reading, driving each directly
 * with numbers and no running game. The grid tests configure, lay out and then query, so every
 * getter reads the result of the last relayout or layoutCells call.
 */
package app.game.colorfullink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GridAndSwipeTest {

	@Test
	public void fittedCellsAreSquareAndCentredWhateverTheGridSize() {
		GridLayout grid = new GridLayout();
		grid.configure(400, 300, 5, 5, 10, 0, 20, 40);
		grid.setFitToContent(true);
		grid.relayout();
		assertEquals(56, grid.getCellHeight(), 0);
		assertEquals(80, grid.getOffsetX(), 0);
		assertEquals(50, grid.getOffsetY(), 0);
		// Five cells of 56 and seven cells of 40 both span 280, so the fitted board keeps its size
		// and the x offset stays 80.
		grid.setGridSize(7);
		grid.relayout();
		assertEquals(40, grid.getCellWidth(), 0);
		assertEquals(80, grid.getOffsetX(), 0);
		assertEquals(280, grid.getHeight(), 0);
	}

	@Test
	public void aHitFindsTheCellUnderThePointAndTheLastHitOnlyANewCell() {
		GridLayout grid = new GridLayout();
		grid.configure(100, 0, 3, 2, 0, 10, 0, 0);
		assertEquals(155, grid.layoutCells(), 0);
		assertFalse(grid.hitTest(-1, 5));
		assertFalse(grid.hitTest(5, 160));
		assertTrue(grid.hitTest(60, 120));
		assertEquals(1, grid.getHitColumn());
		assertEquals(2, grid.getHitRow());
		// The point (90, 150) is expected in the cell hit before, so it counts as no new cell;
		// (10, 150) then moves into column 0.
		assertFalse(grid.hitTestLast(90, 150));
		assertTrue(grid.hitTestLast(10, 150));
		assertEquals(0, grid.getHitColumn());
	}

	@Test
	public void onlyALongEnoughTouchIsASwipeInItsMainDirection() {
		List<String> swipes = new ArrayList<>();
		// Every listener call appends its method name, so the list records which swipes fired and
		// in what order.
		SwipeDetector detector = new SwipeDetector((SwipeListener) Proxy.newProxyInstance(
				SwipeListener.class.getClassLoader(), new Class[] {SwipeListener.class},
				(proxy, method, args) -> swipes.add(method.getName())));
		// The moves are (30, 10), (100, 60) and (-60, -10): the first is too short, the second is
		// mostly rightward and the third mostly leftward.
		int[][] touches = {{100, 100, 130, 110}, {100, 100, 200, 160}, {100, 100, 40, 90}};
		for (int[] touch : touches) {
			assertFalse(detector.touchDown(touch[0], touch[1], 0, 0));
			assertFalse(detector.touchUp(touch[2], touch[3], 0, 0));
		}
		assertEquals(List.of("onSwipeRight", "onSwipeLeft"), swipes);
	}
}
