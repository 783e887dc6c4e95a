/*
 * Tests the board by driving the whole game on the headless backend through GameTestSupport. Each
 * test opens a level of pack 1 read as written, draws paths with simulated touches, and checks
 * labels, tile states, the saved progress digits and the recorded platform calls. The four paths
 * ONE to FOUR hold 7 + 6 + 6 + 6 = 25 cells, so drawn together they cover the 5x5 board. play runs
 * frames so that dialogs and animations can finish between taps.
 */
package app.game.colorfullink;

import static app.game.colorfullink.GameTestSupport.boardCode;
import static app.game.colorfullink.GameTestSupport.calls;
import static app.game.colorfullink.GameTestSupport.cellPoint;
import static app.game.colorfullink.GameTestSupport.draw;
import static app.game.colorfullink.GameTestSupport.field;
import static app.game.colorfullink.GameTestSupport.input;
import static app.game.colorfullink.GameTestSupport.openLevel;
import static app.game.colorfullink.GameTestSupport.orient;
import static app.game.colorfullink.GameTestSupport.play;
import static app.game.colorfullink.GameTestSupport.PREFERENCES_DIRECTORY;
import static app.game.colorfullink.GameTestSupport.startGame;
import static app.game.colorfullink.GameTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** Pack 1, level 1, read as written: the four paths of its solution, as column, row pairs of cells */
public class BoardTest {

	/**
	 * Colour 1's path, from its ring at 1,3 to its ring at 2,4; drawing starts at the first pair
	 * and drags through the rest.
	 */
	static final int[] ONE = {1, 3, 1, 2, 0, 2, 0, 3, 0, 4, 1, 4, 2, 4};
	static final int[] TWO = {1, 0, 2, 0, 3, 0, 4, 0, 4, 1, 4, 2};
	static final int[] THREE = {3, 4, 4, 4, 4, 3, 3, 3, 2, 3, 2, 2};
	static final int[] FOUR = {0, 0, 0, 1, 1, 1, 2, 1, 3, 1, 3, 2};

	/**
	 * A field initialiser, and JUnit makes a new instance for each test, so every test starts a
	 * fresh game with cleared progress and calls.
	 */
	private ColorfulInkGame game = startGame();

	@Test
	public void aLevelLoadsFromItsCodeWithFreshLabels() {
		ColorBoardScreen board = openLevel(game, 0);
		String code = game.getCurrentLevelState();
		assertEquals(5, board.boardSize);
		assertEquals(code, boardCode(board));
		assertEquals("Pairs 0/4", text(board, "pairsLabel"));
		assertEquals("Moves 0/4", board.cornerLabel.getText().toString());
		assertEquals("Covered 0%", text(board, "coverageLabel"));

		// Each start corner and read order gives another of the eight turns and mirrors of the level.
		Set<String> boards = new HashSet<>();
		// orient fixes the corner and read order that newLevel draws at random, and newLevel reads
		// the code again.
		for (int corner = 0; corner < 4; corner++)
			for (boolean byRow : new boolean[] {true, false}) {
				orient(board, corner, byRow);
				board.newLevel();
				assertTrue(turnsAndMirrors(code).contains(boardCode(board)));
				boards.add(boardCode(board));
			}
		// All eight results differ, so each corner and order gives its own turn or mirror of this
		// level.
		assertEquals(8, boards.size());
	}

	@Test
	public void drawingLaysJoinsClearsAndCutsPathsOfOneColour() {
		ColorBoardScreen board = openLevel(game, 0);
		// Three cells drawn out of 25 is 12%; after the join below, seven cells make 28%.
		draw(board, 1, 3, 1, 2, 0, 2);
		assertTrue(board.cells[1][2].isLineMode() && board.cells[0][2].isLineMode() && board.cells[0][3].isEmpty());
		assertEquals(1, board.cells[0][2].getColorId());
		assertEquals("Covered 12%", text(board, "coverageLabel"));
		draw(board, 0, 2, 0, 3, 0, 4, 1, 4, 2, 4);
		assertEquals("Pairs 1/4", text(board, "pairsLabel"));
		assertEquals("Moves 1/4", board.cornerLabel.getText().toString());
		assertEquals("Covered 28%", text(board, "coverageLabel"));

		// Another colour never crosses it: not its ring, not its line.
		draw(board, 3, 4, 2, 4);
		draw(board, 0, 0, 0, 1, 0, 2);
		assertEquals(1, board.cells[0][2].getColorId());
		assertEquals(4, board.cells[0][1].getColorId());
		assertEquals("Moves 3/4", board.cornerLabel.getText().toString());

		// The trail follows the finger.
		int[] from = cellPoint(board, 3, 4), to = cellPoint(board, 4, 4);
		input().touchDown(from[0], from[1], 0, 0);
		input().touchDragged(to[0], to[1], 0);
		assertEquals(to[0], board.touchInstance.getEmitters().first().getX(), 0);
		// The particle emitter follows the touch, with y flipped from screen coordinates: 800
		// minus the touch y.
		assertEquals(Gdx.graphics.getHeight() - to[1], board.touchInstance.getEmitters().first().getY(), 0);
		input().touchUp(to[0], to[1], 0, 0);

		// Grabbing the joined ring clears its path.
		draw(board, 1, 3);
		assertEquals("Pairs 0/4", text(board, "pairsLabel"));
		assertTrue(board.cells[1][2].isEmpty() && board.cells[2][4].isRingMode());
		assertEquals("Moves 5/4", board.cornerLabel.getText().toString());

		// Grabbing a path's middle cuts it back there.
		draw(board, 1, 3, 1, 2, 0, 2, 0, 3, 0, 4);
		// Grabbing 0,2 clears the cells drawn after it, and 0,2 becomes the open end.
		draw(board, 0, 2);
		assertTrue(board.cells[0][3].isEmpty() && board.cells[0][4].isEmpty());
		assertTrue(board.cells[0][2].isLineMode() && board.cells[0][2].hasOpenEnd());
	}

	@Test
	public void joiningTwoHalvesOfAPathJoinsItsPair() {
		ColorBoardScreen board = openLevel(game, 0);
		draw(board, 1, 3, 1, 2, 0, 2, 0, 3);
		// Two halves, one from each ring, meet at 0,3 and join the pair.
		draw(board, 2, 4, 1, 4, 0, 4, 0, 3);
		assertEquals("Pairs 1/4", text(board, "pairsLabel"));
		// Cut at a middle cell, the rest of the joined path stays with a ring.
		draw(board, 0, 3);
		assertEquals(1, board.cells[0][3].getColorId());
		assertEquals("Pairs 0/4", text(board, "pairsLabel"));
	}

	@Test
	public void joiningEveryPairWithCellsLeftShowsTheCoverNoticeOnce() {
		ColorBoardScreen board = openLevel(game, 0);
		draw(board, TWO);
		draw(board, THREE);
		draw(board, FOUR);
		// Colour 1 takes the short way, so 1,2, 0,2, 0,3 and 0,4 stay empty: every pair is joined,
		// with 21 of 25 cells covered.
		draw(board, 1, 3, 1, 4, 2, 4);
		assertEquals(game.getString("Cover"), board.messageLabel.getText().toString());
		assertNotNull(dialog(board).getStage());
		assertEquals("onPlatformEventWithData[LevelNotCovered, 5x5 - 1]", calls.get(calls.size() - 1));
		play(game, 1);
		tap(board.okButton);
		play(game, 1);
		assertNull(dialog(board).getStage());

		// Clearing and redrawing the same short path leaves the notice hidden, and the event stays
		// reported once.
		draw(board, 1, 3);
		draw(board, 1, 3, 1, 4, 2, 4);
		assertNull(dialog(board).getStage());
		assertEquals(1, Collections.frequency(calls, "onPlatformEventWithData[LevelNotCovered, 5x5 - 1]"));
	}

	@Test
	public void coveringTheBoardSolvesTheLevelAndKeepsTheBestResult() {
		ColorBoardScreen board = openLevel(game, 0);
		// A partial colour 1 path is drawn first; later paths reroute over it, so the board is
		// covered but not with a perfect result.
		draw(board, 1, 3, 1, 2);
		draw(board, THREE);
		draw(board, ONE);
		draw(board, FOUR);
		draw(board, TWO);
		assertEquals(game.getString("YouSolved"), board.messageLabel.getText().toString());
		// Level 0 is solved ('3'), level 1 is now open ('2') and level 2 is still locked ('1').
		assertTrue(game.getLevelState().startsWith("321"));
		assertEquals("[showInterstitialAd, loadInterstitialAd]", calls.subList(calls.size() - 2, calls.size()).toString());
		tap(board.okButton);
		play(game, 1);

		board = openLevel(game, 0);
		// The four solution paths drawn straight give a perfect result, which raises level 0's
		// digit to '4'.
		drawSolution(board);
		assertEquals(game.getString("Perfect"), board.messageLabel.getText().toString());
		assertEquals("Covered 100%", text(board, "coverageLabel"));
		play(game, 1);
		tap(board.shareButton);
		tap(board.moreGamesButton);
		assertEquals("[shareApp, showAchievements]", calls.subList(calls.size() - 2, calls.size()).toString());

		// A fresh read of the disk, as the next start makes; the backend's cached preferences would hide a lost flush.
		assertTrue(new HeadlessPreferences("ColorfulInk", PREFERENCES_DIRECTORY).getString("pack0").startsWith("421"));
	}

	@Test
	public void nextTakesTheNextOpenLevelAndAfterTheLastSaysAllAreSolved() {
		// Every level is marked solved except level 0, which is open.
		char[] progress = game.getLevelState().replace('1', '3').toCharArray();
		progress[0] = '2';
		Gdx.app.getPreferences("ColorfulInk").putString("pack0", new String(progress));
		// Opening level 30, the first 6x6, makes it the next open level after level 0: 2 + 2 * 36
		// = 74 code characters.
		progress[30] = '2';
		ColorBoardScreen board = solveFirstLevel(progress);
		tap(board.okButton);
		assertEquals(6, board.boardSize);
		assertEquals(2 + 2 * 36, boardCode(board).length());
		assertEquals("6x6 - 1", text(board, "levelLabel"));
		play(game, 1);

		// With level 30 solved as well, nothing is open after level 0, so the pack counts as all
		// solved: its name is logged, and OK goes to the pack list and reports pack index 0.
		progress[30] = '3';
		board = solveFirstLevel(progress);
		tap(board.okButton);
		play(game, 1);
		assertEquals(game.getString("AllSolved"), board.messageLabel.getText().toString());
		assertNotNull(dialog(board).getStage());
		assertEquals("logPackage[Starter]", calls.get(calls.size() - 1));
		tap(board.okButton);
		assertTrue(game.getScreen() instanceof PackSelectScreen);
		assertEquals("onPlatformEventCode[0]", calls.get(calls.size() - 1));
	}

	@Test
	public void theMenuButtonAndTheBackKeysReturnToTheLevelPicker() {
		ColorBoardScreen board = openLevel(game, 0);
		play(game, .1f);
		tap(field(board, "menuButton"));
		assertTrue(game.getScreen() instanceof PuzzleScreen);
		openLevel(game, 0);
		input().keyDown(Keys.BACK);
		assertTrue(game.getScreen() instanceof PuzzleScreen);
	}

	@Test
	public void everyShippedLevelHasOnePairOfRingsForEachColour() {
		for (int pack = 0; pack < game.packCount; pack++) {
			game.selectPack(pack);
			// 150 levels, five decks of 30, per pack.
			for (int level = 0; level < 150; level++) {
				ColorBoardScreen board = openLevel(game, level);
				String cells = boardCode(board).substring(2).replace("00", "");
				// Without the size prefix and the empty "00" cells, only rings remain: two
				// characters each, two per colour, and size - 1 colours, so a 5x5 level has 16.
				assertEquals(2 * 2 * (board.boardSize - 1), cells.length());
				for (int colour = 1; colour < board.boardSize; colour++)
					assertTrue(cells.contains(colour + "1") && cells.contains(colour + "2"));
			}
		}
	}

	private ColorBoardScreen solveFirstLevel(char[] progress) {
		Gdx.app.getPreferences("ColorfulInk").putString("pack0", new String(progress));
		ColorBoardScreen board = openLevel(game, 0);
		drawSolution(board);
		play(game, 1);
		// Level 0 isn't the last open level in these setups, so the all-solved state stays off.
		assertFalse(board.allLevelsSolved);
		return board;
	}

	private static void drawSolution(ColorBoardScreen board) {
		draw(board, ONE);
		draw(board, TWO);
		draw(board, THREE);
		draw(board, FOUR);
	}

	private static Set<String> turnsAndMirrors(String code) {
		// The first two characters are the size.
		int n = Integer.parseInt(code.substring(0, 2));
		Set<String> codes = new HashSet<>();
		for (int turn = 0; turn < 8; turn++) {
			StringBuilder turned = new StringBuilder(code.substring(0, 2));
			for (int r = 0; r < n; r++)
				for (int c = 0; c < n; c++) {
					// Bit 1 flips rows, bit 2 flips columns and bit 4 swaps rows and columns,
					// giving the eight turns and mirrors of a square. For n = 5 and turn 5, row =
					// 4 - r, col = c and at = col * 5 + row.
					int row = (turn & 1) == 0 ? r : n - 1 - r, col = (turn & 2) == 0 ? c : n - 1 - c;
					int at = (turn & 4) == 0 ? row * n + col : col * n + row;
					// Cell at starts at character 2 + 2 * at.
					turned.append(code, 2 + 2 * at, 4 + 2 * at);
				}
			codes.add(turned.toString());
		}
		return codes;
	}

	private static String text(ColorBoardScreen board, String label) {
		return ((Label) field(board, label)).getText().toString();
	}

	private static Dialog dialog(ColorBoardScreen board) {
		return field(board, "solvedDialog");
	}
}
