/*
 * Tests the splash screen's DotsProgressBar with Robolectric. The activity is built, and the main
 * looper's virtual clock is advanced in STEP_DELAY amounts to check each step of the animation and
 * that restarts don't stack posted animators. The bar is found as the second child of the
 * activity's content layout.
 */
package app.game.colorfullink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DotsProgressBarTest {

	private DotsProgressBar bar;

	/** The bar as the splash screen shows it; its first step ran while the splash was set up */
	@Before
	public void showSplash() {
		JoinDotSplashScreenActivity splash = Robolectric.buildActivity(JoinDotSplashScreenActivity.class).setup().get();
		ViewGroup layout = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		bar = (DotsProgressBar) layout.getChildAt(1);
	}

	@Test
	public void movesTheActiveDotEveryStepAndWrapsAfterTheLastDot() {
		assertEquals(0, bar.activeDot);
		// dotsCount + 1 steps, so the loop passes the wrap back to 0 and the step after it.
		for (int step = 1; step <= bar.dotsCount + 1; step++) {
			// Cleared each step, so every step's redraw is checked on its own.
			shadowOf(bar).clearWasInvalidated();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DotsAnimator.STEP_DELAY));
			assertEquals(step % bar.dotsCount, bar.activeDot);
			assertTrue(shadowOf(bar).wasInvalidated());
		}
	}

	@Test
	public void restartsLeaveOnePendingAnimation() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DotsAnimator.STEP_DELAY * 2));
		bar.restart();
		// After two restarts, one step of idle time moves the dot to 1, not 2, so only one
		// animator stays posted.
		bar.restart();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, bar.activeDot);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DotsAnimator.STEP_DELAY));
		assertEquals(1, bar.activeDot);
	}
}
