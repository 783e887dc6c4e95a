package app.game.colorfullink;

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

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the game as a device would, on libGDX's headless backend with a 480x800 screen, a GL that
 * accepts everything and an input that keeps the processor the screens install. The test thread
 * plays the backend: it calls create() and render().
 */
class GameTestSupport {

	static final int WIDTH = 480, HEIGHT = 800;

	/** The platform calls the game made, by method name */
	static final List<String> calls = new ArrayList<>();

	private static HeadlessApplication application;

	/** A new game from its own start, with no progress saved */
	static ColorfulInkGame startGame() {
		if (application == null) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			config.renderInterval = -1;
			config.preferencesDirectory = System.getProperty("java.io.tmpdir") + "/colorfullink-test-prefs";
			application = new HeadlessApplication(new ApplicationAdapter() {
			}, config);
		}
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

			@Override
			public int getBackBufferWidth() {
				return WIDTH;
			}

			@Override
			public int getBackBufferHeight() {
				return HEIGHT;
			}
		};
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
		Gdx.app.getPreferences("ColorfulInk").clear();
		Gdx.app.getPreferences("ColorfulInk").flush();
		calls.clear();
		ColorfulInkGame game = ColorfulInkGame.init((Platform) Proxy.newProxyInstance(
				Platform.class.getClassLoader(), new Class[] {Platform.class}, (proxy, method, args) -> {
					calls.add(method.getName());
					return null;
				}));
		game.create();
		return game;
	}

	private static Object acceptingGl(String name, Object[] args, Class<?> type) {
		// Shaders compile and programs link; nothing else reports anything.
		if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
				&& ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS))
			((IntBuffer) args[2]).put(0, 1);
		if (name.startsWith("glCreate") || name.startsWith("glGen"))
			return 1;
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
		for (float t = 0; t < seconds; t += 0.1f)
			game.getScreen().render(0.1f);
	}

	/** A tap on the middle of an actor, through the screen's input */
	static void tap(Actor actor) {
		actor.getStage().act(0);
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		int x = (int) point.x, y = HEIGHT - (int) point.y;
		input().touchDown(x, y, 0, Buttons.LEFT);
		input().touchUp(x, y, 0, Buttons.LEFT);
	}

	static InputProcessor input() {
		return Gdx.input.getInputProcessor();
	}
}
