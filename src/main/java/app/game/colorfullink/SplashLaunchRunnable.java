/*
 * Delayed task posted by the splash: it starts AndroidLauncher from the splash activity, then
 * finishes the splash so back does not return to it.
 */
package app.game.colorfullink;

import android.content.Intent;

import krk.game.colorfullink.android.AndroidLauncher;

class SplashLaunchRunnable implements Runnable {

    final JoinDotSplashScreenActivity activity;

    SplashLaunchRunnable(JoinDotSplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent i = new Intent(activity, AndroidLauncher.class);
        activity.startActivity(i);
        activity.finish();
    }
}
