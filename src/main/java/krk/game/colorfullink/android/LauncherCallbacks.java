/*
 * Implements the game's Platform interface on Android by turning requests into intents or launcher
 * calls. Rating opens the store page, sharing opens a chooser, and the privacy policy starts its
 * own activity. Interstitial requests go to AndroidLauncher, which moves them to the UI thread.
 * The remaining callbacks are empty or only write a log line.
 */
package krk.game.colorfullink.android;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.game.colorfullink.JoinDotPrivacyPolicyActivity;
import app.game.colorfullink.R;
import app.game.colorfullink.Platform;

class LauncherCallbacks implements Platform
{
    final AndroidLauncher launcher;

    LauncherCallbacks(AndroidLauncher launcher)
    {
        this.launcher = launcher;
    }

    @Override
    public void onPlatformEvent()
    {

    }

    @Override
    public void onPlatformEventCode(int code) {

    }

    @Override
    public void logPackage(String namePackage) {
        // Only a fixed message is logged; namePackage does not appear in the output.
        Log.d("State","pkg");
    }

    @Override
    public void onPlatformEventWithData(String eventName, String data)
    {

    }

    @Override
    public void rateApp() {
        // The market scheme opens the store page for this app's own package. Without an installed
        // app that handles that scheme there is no store page to open, and the game goes on.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + launcher.getPackageName()));
        try {
            launcher.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("State", "no store app");
        }
    }

    @Override
    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, launcher.getResources().getText(R.string.share_subject));
        // The package name is appended straight after the body text, with no separator added.
        intent.putExtra(Intent.EXTRA_TEXT, launcher.getResources().getText(R.string.share_body) + launcher.getPackageName());
        // createChooser makes the user pick a target each time, titled with the share_chooser_text
        // resource.
        launcher.startActivity(Intent.createChooser(intent, launcher.getResources().getText(R.string.share_chooser_text)));
    }

    @Override
    public void showAchievements() {
        Log.d("State","showach");
    }

    @Override
    public void openPrivacyPolicy() {
        Intent intent;
        // The activity is started from the launcher activity, so it joins that activity's task.
        intent=new Intent(launcher.getApplicationContext(), JoinDotPrivacyPolicyActivity.class);
        launcher.startActivity(intent);
    }

    @Override
    public void showInterstitialAd()
    {
        // Forwarded to the launcher, which posts the work to the UI thread.
        launcher.showInterstitialAd();
    }

    @Override
    public void loadInterstitialAd() {
        launcher.loadInterstitialAd();
    }


}
