/*
 * Sets up the game on libGDX's headless backend for tests. A single HeadlessApplication is made
 * per JVM, and each startGame reinstalls proxies for GL, graphics, input and the application,
 * clears saved progress and recorded calls, and creates a game whose Platform only records its
 * calls. The helpers set a level's orientation, turn board cells into screen points, and feed
 * touches, key presses and frames through the current screen's input processor. startGame must
 * come first, then openLevel, then draw, tap or play.
 */
package app.game.colorfullink;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/** The game on libGDX's headless backend: a 480x800 screen, a GL that accepts all, frames run by the test */
class GameTestSupport {

	/**
	 * The screen size MockGraphics reports; it is also used to flip y between stage and touch
	 * coordinates.
	 */
	static final int WIDTH = 480, HEIGHT = 800;

	/** The platform calls the game made, by method name */
	static final List<String> calls = new ArrayList<>();

	/** Where the headless backend keeps the game's preferences */
	static final String PREFERENCES_DIRECTORY = System.getProperty("java.io.tmpdir") + "/colorfullink-test-prefs";

	private static HeadlessApplication application;

	/** A new game from its own start, with no progress saved */
	static ColorfulInkGame startGame() {
		setUpDevice();
		// Clearing and then flushing also empties the stored file, so fresh reads of the disk
		// start empty too.
		Gdx.app.getPreferences("ColorfulInk").clear();
		Gdx.app.getPreferences("ColorfulInk").flush();
		calls.clear();
		ColorfulInkGame game = ColorfulInkGame.init((Platform) Proxy.newProxyInstance(
				Platform.class.getClassLoader(), new Class[] {Platform.class}, (proxy, method, args) -> {
					// The method name, plus its arguments via Arrays.toString when there are any;
					// null serves every void method.
					calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
					return null;
				}));
		game.create();
		return game;
	}

	private static void setUpDevice() {
		if (application == null) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			// -1 keeps the backend from running render; tests drive frames themselves with play.
			config.renderInterval = -1;
			config.preferencesDirectory = PREFERENCES_DIRECTORY;
			application = new HeadlessApplication(new ApplicationAdapter() {
			}, config);
		}
		// Replaced on every startGame, so each game gets new proxies.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(),
				new Class[] {GL20.class}, (proxy, method, args) -> acceptingGl(method.getName(), args,
						method.getReturnType()));
		Gdx.graphics = new MockGraphics() {
			@Override
			public int getWidth() {
				return WIDTH;
			}

			@Override
			public int getHeight() {
				return HEIGHT;
			}
		};
		// Keeps the processor the screens install, so input() can deliver touches to it.
		Gdx.input = new MockInput() {
			private InputProcessor processor;

			@Override
			public void setInputProcessor(InputProcessor processor) {
				this.processor = processor;
			}

			@Override
			public InputProcessor getInputProcessor() {
				return processor;
			}
		};
		// The application as before, but an exit is only noted.
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
				new Class[] {Application.class}, (proxy, method, args) -> {
					if (!method.getName().equals("exit"))
						return method.invoke(application, args);
					calls.add("exit");
					return null;
				});
	}

	/** Opens a level of the current pack as the level picker does, read as written: cells[r][c] is cell r * n + c */
	static ColorBoardScreen openLevel(ColorfulInkGame game, int level) {
		game.setLevel(level);
		game.showBoard();
		ColorBoardScreen board = (ColorBoardScreen) game.getScreen();
		// Corner 0 read by rows, so the board matches the code as written.
		orient(board, 0, true);
		board.newLevel();
		return board;
	}

	/** Makes newLevel read the code from a corner (0 is the top left one), by rows or by columns */
	static void orient(ColorBoardScreen board, int corner, boolean byRow) {
		try {
			// Swaps in, by reflection, the screen's private random source used by newLevel.
			Field rand = ColorBoardScreen.class.getDeclaredField("rand");
			rand.setAccessible(true);
			rand.set(board, new Random() {
				@Override
				public int nextInt(int bound) {
					// Ignores the bound and always returns the chosen corner.
					return corner;
				}

				@Override
				public boolean nextBoolean() {
					return byRow;
				}
			});
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Screen point of the middle of the board's cell cells[column][row] */
	static int[] cellPoint(ColorBoardScreen board, int column, int row) {
		float size = board.grid.getCellWidth();
		// The board's y grows upward and touch y grows downward: offset 100, size 88 and row 0
		// give 800 - 144 = 656.
		return new int[] {(int) (board.grid.getOffsetX() + (column + .5f) * size),
				HEIGHT - (int) (board.grid.getOffsetY() + (row + .5f) * size)};
	}

	/** A finger put on the first cell, drawn through the others and lifted; cells as column, row pairs */
	static void draw(ColorBoardScreen board, int... cells) {
		int[] point = cellPoint(board, cells[0], cells[1]);
		// Pointer 0 throughout; the finger lifts at the last cell's point.
		input().touchDown(point[0], point[1], 0, Buttons.LEFT);
		for (int i = 2; i < cells.length; i += 2) {
			point = cellPoint(board, cells[i], cells[i + 1]);
			input().touchDragged(point[0], point[1], 0);
		}
		input().touchUp(point[0], point[1], 0, Buttons.LEFT);
	}

	/** The board as a level code */
	static String boardCode(ColorBoardScreen board) {
		// A two-digit size such as "05", then two characters per cell.
		StringBuilder code = new StringBuilder(String.format("%02d", board.boardSize));
		for (Tile[] column : board.cells)
			for (Tile cell : column)
				code.append(cell.getSpriteName());
		return code.toString();
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		try {
			// getDeclaredField finds only fields declared on the owner's own class.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static Object acceptingGl(String name, Object[] args, Class<?> type) {
		// Shaders compile and programs link; nothing else reports anything.
		if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
				&& ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS))
			((IntBuffer) args[2]).put(0, 1);
		// Non-zero handles, so created objects look valid.
		if (name.startsWith("glCreate") || name.startsWith("glGen"))
			return 1;
		// Primitive return types need a value, since a proxy that returns null for one throws.
		if (type == String.class)
			return "";
		if (type == boolean.class)
			return false;
		if (type == int.class)
			return 0;
		return null;
	}

	/** Runs frames of the current screen for seconds of game time */
	static void play(ColorfulInkGame game, float seconds) {
		// Each frame advances 0.1 s, so play(game, 1) runs about ten frames.
		for (float t = 0; t < seconds; t += 0.1f)
			game.getScreen().render(0.1f);
	}

	/** A tap on the middle of an actor, through the screen's input */
	static void tap(Actor actor) {
		actor.getStage().act(0);
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		// Stage y grows upward and touch y grows downward, so y is flipped with HEIGHT.
		int x = (int) point.x, y = HEIGHT - (int) point.y;
		input().touchDown(x, y, 0, Buttons.LEFT);
		input().touchUp(x, y, 0, Buttons.LEFT);
	}

	static InputProcessor input() {
		return Gdx.input.getInputProcessor();
	}
}
