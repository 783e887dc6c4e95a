/*
 * Checks that NetworkChecker reports a connection only when the active network exists, is
 * available and is connected. The active network is set on Robolectric's ConnectivityManager
 * shadow before each query.
 */
package app.game.colorfullink;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkCheckerTest {

	private static boolean connectedWith(NetworkInfo activeNetwork) {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(activeNetwork);
		return NetworkChecker.getInstance(context).isConnected(context);
	}

	private static NetworkInfo network(boolean available, boolean connected) {
		// DetailedState follows connected, and the WIFI type with subtype 0 is the same in every
		// case.
		return ShadowNetworkInfo.newInstance(connected ? DetailedState.CONNECTED : DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, available, connected);
	}

	/** Each case follows a connected check, so a stale true would show */
	@Test
	public void noNetworkOrOneNotConnectedOrNotAvailableIsNot() {
		assertTrue(connectedWith(network(true, true)));
		assertFalse(connectedWith(null));
		assertTrue(connectedWith(network(true, true)));
		// Available but not connected counts as not connected.
		assertFalse(connectedWith(network(true, false)));
		assertTrue(connectedWith(network(true, true)));
		// Connected but not available also counts as not connected.
		assertFalse(connectedWith(network(false, true)));
	}
}
