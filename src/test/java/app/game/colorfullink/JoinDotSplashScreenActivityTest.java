/*
 * Checks the splash screen's timed hand-off to AndroidLauncher and its back button on
 * Robolectric's paused main looper, where time moves only when the test idles it. A custom runner
 * turns each System.exit call made inside the splash class into an IllegalStateException that
 * carries the status. The test can then observe the exit and keep running.
 */
package app.game.colorfullink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.os.SystemClock;

import com.google.common.collect.ImmutableList;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.time.Duration;
import java.util.Collection;

import krk.game.colorfullink.android.AndroidLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptor;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.internal.bytecode.MethodSignature;
import org.robolectric.util.Function;

@RunWith(JoinDotSplashScreenActivityTest.ExitTrappingRunner.class)
public class JoinDotSplashScreenActivityTest {

	/** Robolectric with the splash's System.exit made an exception, as newer Java takes no SecurityManager */
	public static class ExitTrappingRunner extends RobolectricTestRunner {
		public ExitTrappingRunner(Class<?> testClass) throws InitializationError {
			super(testClass);
		}

		@Override
		protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
			// Only classes on the instrumented list have their call sites rewritten, so the splash
			// class is added here to let the interceptor reach its System.exit.
			return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
					.addInstrumentedClass(JoinDotSplashScreenActivity.class.getName()).build();
		}

		@Override
		protected Collection<Interceptor> findInterceptors() {
			// Keeps Robolectric's own interceptors and appends the exit one after them.
			return ImmutableList.<Interceptor>builder().addAll(super.findInterceptors()).add(new ExitInterceptor()).build();
		}
	}

	/** A class of its own: Robolectric makes an instance for each call site */
	public static class ExitInterceptor extends Interceptor {
		public ExitInterceptor() {
			// Matches calls to System.exit only.
			super(new MethodRef(System.class, "exit"));
		}

		@Override
		public Function<Object, Object> handle(MethodSignature signature) {
			return null; // Robolectric links each call site through getMethodHandle
		}

		@Override
		public MethodHandle getMethodHandle(String methodName, MethodType type)
				throws NoSuchMethodException, IllegalAccessException {
			// The static exit below is looked up with the call site's own type, (int)void for
			// System.exit, so its signature has to match that exactly.
			return MethodHandles.lookup().findStatic(ExitInterceptor.class, "exit", type);
		}

		static void exit(int status) {
			// Throwing unwinds out of the splash's call instead of stopping the JVM, and the
			// message carries the status for the test to compare.
			throw new IllegalStateException("exit " + status);
		}
	}

	/** Runs the main looper until the clock reads time */
	private static void idleUntil(long time) {
		// Idles by the gap between time and the current clock, so callers can name absolute
		// moments measured from one starting reading.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(time - SystemClock.uptimeMillis()));
	}

	@Test
	public void startsTheLauncherAfterFourSeconds() {
		// setup() draws a first frame, which moves the clock on past onCreate.
		long created = SystemClock.uptimeMillis();
		JoinDotSplashScreenActivity splash = Robolectric.buildActivity(JoinDotSplashScreenActivity.class).setup().get();
		// One millisecond before the four-second mark, nothing has been started yet.
		idleUntil(created + 3999);
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Exactly 4000 ms after creation, the delayed start has fired.
		idleUntil(created + 4000);
		assertEquals(new ComponentName(splash, AndroidLauncher.class),
				shadowOf(splash).getNextStartedActivity().getComponent());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backBeforeFourSecondsCancelsTheLaunch() {
		JoinDotSplashScreenActivity splash = Robolectric.buildActivity(JoinDotSplashScreenActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Pressing back at one second reaches System.exit(0), which shows up here as the trapped
		// exception.
		assertEquals("exit 0", assertThrows(IllegalStateException.class, splash::onBackPressed).getMessage());
		// Finishing is already set even though exit threw, so the splash calls finish before it
		// exits.
		assertTrue(splash.isFinishing());
		// Idling well past the four-second mark shows that the pending launch was dropped, not
		// just delayed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
