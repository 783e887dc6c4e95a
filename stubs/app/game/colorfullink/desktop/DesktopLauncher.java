/*
 * Opens a 480 by 800 window; every Platform call only logs its name and arguments and returns
 * null.
 */
package app.game.colorfullink.desktop;

import app.game.colorfullink.ColorfulInkGame;
import app.game.colorfullink.Platform;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * Stand-in for the Android device, not part of the game: hosts ColorfulInkGame in a desktop window
 * through libGDX's LWJGL3 backend, with a Platform that only logs each call it gets.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Platform platform = (Platform) Proxy.newProxyInstance(Platform.class.getClassLoader(),
				new Class[] {Platform.class}, (proxy, method, arguments) -> {
					Gdx.app.log("Platform", method.getName()
							+ (arguments == null ? "" : Arrays.toString(arguments)));
					return null;
				});
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Colorful Ink");
		config.setWindowedMode(480, 800);
		new Lwjgl3Application(ColorfulInkGame.init(platform), config);
	}
}
