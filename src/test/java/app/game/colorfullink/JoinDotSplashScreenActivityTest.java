package app.game.colorfullink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import java.security.Permission;
import java.time.Duration;

import krk.game.colorfullink.android.AndroidLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JoinDotSplashScreenActivityTest {

	/** Runs the main looper until the clock reads time */
	private static void idleUntil(long time) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(time - SystemClock.uptimeMillis()));
	}

	@Test
	public void showsTheDotsThenStartsTheLauncherAfterFourSeconds() {
		// setup() draws a first frame, which moves the clock on past onCreate.
		long created = SystemClock.uptimeMillis();
		JoinDotSplashScreenActivity splash = Robolectric.buildActivity(JoinDotSplashScreenActivity.class).setup().get();
		ViewGroup layout = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(layout.getChildAt(1) instanceof DotsProgressBar);

		idleUntil(created + 3999);
		assertNull(shadowOf(splash).getNextStartedActivity());
		idleUntil(created + 4000);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(new ComponentName(splash, AndroidLauncher.class), next.getComponent());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backBeforeFourSecondsCancelsTheLaunch() {
		JoinDotSplashScreenActivity splash = Robolectric.buildActivity(JoinDotSplashScreenActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			splash.onBackPressed();
			fail("onBackPressed should end the process");
		} catch (SecurityException expected) {
			assertEquals("exit 0", expected.getMessage());
		} finally {
			System.setSecurityManager(old);
		}
		assertTrue(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
