/*
 * A Runnable posted by AndroidLauncher.loadInterstitialAd that creates a new interstitial ad, sets
 * its unit id from the full string resource and starts loading it.
 */
package krk.game.colorfullink.android;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.game.colorfullink.R;

class LoadAdTask implements Runnable
{
    final AndroidLauncher launcher;

    LoadAdTask(AndroidLauncher launcher)
    {
        this.launcher = launcher;
    }

    @Override
    public void run()
    {
        try
        {
            // Each run replaces the previous ad object, so an ad that was loaded but never shown
            // is dropped.
            launcher.interstitialAd = new InterstitialAd(launcher);
            launcher.interstitialAd.setAdUnitId(launcher.getString(R.string.full));
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            launcher.interstitialAd.loadAd(interstitialRequest);
        } catch (Exception e)
        {
        }
    }
}
