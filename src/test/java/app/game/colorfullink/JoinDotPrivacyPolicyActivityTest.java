/*
 * Opens the privacy policy activity under Robolectric with a chosen active network, then checks
 * which page its WebView loads, the progress dialog and toasts it shows, and how its back image
 * closes it. The network is set on the shadow ConnectivityManager before the activity is built,
 * because the page is chosen while the activity is being created.
 */
package app.game.colorfullink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JoinDotPrivacyPolicyActivityTest {

	/**
	 * Sets the active network, where null means none, then runs the activity's whole start-up with
	 * setup().
	 */
	private static JoinDotPrivacyPolicyActivity open(NetworkInfo activeNetwork) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(activeNetwork);
		return Robolectric.buildActivity(JoinDotPrivacyPolicyActivity.class).setup().get();
	}

	@Test
	public void connectedLoadsTheOnlinePageUnderTheProgressDialogUntilItFinishes() {
		JoinDotPrivacyPolicyActivity activity = open(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// This is the URL the WebView loaded last, and it is passed to onPageFinished below as if
		// that page had ended.
		String url = shadowOf(activity.webView).getLastLoadedUrl();
		assertEquals("http://privacy.example/privacy.html", url);
		assertTrue(activity.progressDialog.isShowing());

		// Calling the installed client by hand stands in for the page finishing, and that is what
		// dismisses the dialog.
		shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, url);
		assertFalse(activity.progressDialog.isShowing());
	}

	@Test
	public void offlineLoadsTheBundledPageAndSaysSo() {
		JoinDotPrivacyPolicyActivity activity = open(null);
		assertEquals("file:///android_asset/Privacypolicy.html", shadowOf(activity.webView).getLastLoadedUrl());
		assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aLoadErrorShowsItsTextAndTheBackImageFinishes() {
		JoinDotPrivacyPolicyActivity activity = open(null);
		WebViewClient client = shadowOf(activity.webView).getWebViewClient();
		// The toast shows the error's description, not its code or its URL.
		client.onReceivedError(activity.webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED",
				"http://privacy.example/privacy.html");
		assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());

		// Clicking the back image ends the activity whatever the network state.
		activity.findViewById(R.id.fback).performClick();
		assertTrue(activity.isFinishing());
	}
}
