/*
 * Checks the Platform that AndroidLauncher hands to the game: rating, sharing and opening the
 * privacy policy each start the expected intent, and an interstitial ad shows once per load. Each
 * test builds a fresh launcher and reads the game's private platform field by reflection, so the
 * calls go through the same object the game uses. Started intents are read back in order with
 * getNextStartedActivity, which takes each one off the queue.
 */
package krk.game.colorfullink.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.game.colorfullink.ColorfulInkGame;
import app.game.colorfullink.JoinDotPrivacyPolicyActivity;
import app.game.colorfullink.Platform;
import app.game.colorfullink.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class LauncherCallbacksTest {

	private AndroidLauncher launcher;
	private Platform platform;

	/** The platform the launcher handed to the game */
	@Before
	public void startLauncher() throws Exception {
		launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		Field field = ColorfulInkGame.class.getDeclaredField("platform");
		// The field is private, so setAccessible opens it before it is read.
		field.setAccessible(true);
		platform = (Platform) field.get(ColorfulInkGame.getInstance());
	}

	@Test
	public void ratesSharesAndOpensThePrivacyPolicy() {
		platform.rateApp();
		Intent rate = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// The store link carries the app's package name as its id.
		assertEquals(Uri.parse("market://details?id=app.game.colorfullink"), rate.getData());

		platform.shareApp();
		Intent chooser = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(launcher.getString(R.string.share_chooser_text),
				chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		// The chooser wraps the actual SEND intent as EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(launcher.getString(R.string.share_subject),
				send.getCharSequenceExtra(Intent.EXTRA_SUBJECT).toString());
		// The body is the share_body text with the package name appended.
		assertEquals(launcher.getString(R.string.share_body) + "app.game.colorfullink",
				send.getStringExtra(Intent.EXTRA_TEXT));

		platform.openPrivacyPolicy();
		assertEquals(new ComponentName(launcher, JoinDotPrivacyPolicyActivity.class), shadowOf(launcher).getNextStartedActivity().getComponent());
	}

	@Test
	public void showsAnInterstitialOnlyOnceForEachLoadOfItsUnit() {
		// Showing before any load finds no ad and does not create one.
		platform.showInterstitialAd();
		assertNull(launcher.interstitialAd);

		platform.loadInterstitialAd();
		InterstitialAd ad = launcher.interstitialAd;
		// The ad unit id comes from the full string resource.
		assertEquals(launcher.getString(R.string.full), ad.adUnitId);
		assertNotNull(ad.request);
		platform.showInterstitialAd();
		// A second show on the same load does nothing more, so shown stays at 1.
		platform.showInterstitialAd();
		assertEquals(1, ad.shown);

		platform.loadInterstitialAd();
		// Loading again replaces the ad with a new instance.
		assertNotSame(ad, launcher.interstitialAd);
	}
}
