/*
 * Drives the level editor on an opened board with BuiltForDemo set. It cycles the paint colour,
 * places rings with mouse clicks, saves the board and reads it back, then steps on to later levels
 * and checks the number and board size shown.
 */
package app.game.colorfullink;

import static app.game.colorfullink.GameTestSupport.boardCode;
import static app.game.colorfullink.GameTestSupport.cellPoint;
import static app.game.colorfullink.GameTestSupport.input;
import static app.game.colorfullink.GameTestSupport.openLevel;
import static app.game.colorfullink.GameTestSupport.startGame;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import org.junit.Test;

public class LevelEditorTest {

	@Test
	public void theEditorPlacesRingsSavesTheBoardAndTheLevelReadsItBack() {
		ColorfulInkGame game = startGame();
		ColorBoardScreen board = openLevel(game, 0);
		board.BuiltForDemo = true;

		TextButton colour = new TextButton("1", game.getSkin());
		ColorCycleListener cycle = new ColorCycleListener(board, colour);
		StringBuilder shown = new StringBuilder();
		// Starting from "1", five changes show 2, 3, 4, 1, 2, so the colour wraps after 4.
		for (int i = 0; i < 5; i++) {
			cycle.changed(null, colour);
			shown.append(colour.getText());
		}
		assertEquals("23412", shown.toString());

		click(board, 1, 3, Buttons.RIGHT);
		click(board, 4, 4, Buttons.RIGHT);
		click(board, 0, 4, Buttons.MIDDLE);
		new RefreshListener(board).changed(null, colour);
		// A size of 05, followed by five rows of ten characters with two characters per cell.
		String saved = "05" + "4100000021" + "2100000000" + "0000320012" + "0000420031" + "0000220022";
		assertEquals(saved, game.getCurrentLevelState());
		// Rebuilding the level from the stored state has to give back the exact same code.
		board.newLevel();
		assertEquals(saved, boardCode(board));

		new NextLevelListener(board).changed(null, colour);
		assertEquals("2", board.shareButton.getText().toString());
		assertEquals(game.getCurrentLevelState(), game.packs[0].levels[1]);
		// From level index 29 the next level is number 31, which opens a 6 by 6 board, one size up
		// from the 5 by 5 levels before it.
		game.setLevel(29);
		new NextLevelListener(board).changed(null, colour);
		assertEquals("31", board.shareButton.getText().toString());
		assertEquals(6, board.boardSize);
	}

	/**
	 * Presses and releases the given mouse button on a cell's point: a full click with no drag.
	 */
	private static void click(ColorBoardScreen board, int column, int row, int button) {
		int[] point = cellPoint(board, column, row);
		input().touchDown(point[0], point[1], 0, button);
		input().touchUp(point[0], point[1], 0, button);
	}
}
