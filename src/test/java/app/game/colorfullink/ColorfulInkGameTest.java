package app.game.colorfullink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class ColorfulInkGameTest {

	@Test
	public void startsOnTheMainMenuAndLoadsAnInterstitial() {
		ColorfulInkGame game = GameTestSupport.startGame();
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		assertTrue(GameTestSupport.input() != null);
		assertEquals(Arrays.asList("loadInterstitialAd"), GameTestSupport.calls);
		GameTestSupport.play(game, 1);
	}
}
