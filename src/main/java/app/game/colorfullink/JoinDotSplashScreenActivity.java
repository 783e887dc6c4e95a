/*
 * Full-screen splash that keeps the screen on and, after 4000 ms, hands off to
 * SplashLaunchRunnable, which starts the game launcher and finishes the splash. Pressing back
 * first cancels that pending launch, then finishes the activity and ends the whole process.
 */
package app.game.colorfullink;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

public class JoinDotSplashScreenActivity extends Activity {

    Runnable  launchRunnable;
    Handler handler;
    @Override
    public void onBackPressed() {
        try {
            // Cancels the delayed launch so the game does not open after the user has backed out.
            handler.removeCallbacks(launchRunnable);
        }
        catch (Exception e)
        {
        }
        finish();
        // Terminates the entire process, not only this activity.
        System.exit(0);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_act);

        handler = new Handler();
        launchRunnable = new SplashLaunchRunnable(this);
        handler.postDelayed(launchRunnable, 4000L);
    }

    @Override
    protected void onDestroy() {
        System.gc();
        // The keep-screen-on flag added in onCreate is cleared on stop and again on destroy.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();

    }
    @Override
    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();

    }
}
