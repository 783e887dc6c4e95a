/*
 * Sends a click on the privacy policy screen's back image to that activity's onBackPressed,
 * closing it like the system back key.
 */
package app.game.colorfullink;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final JoinDotPrivacyPolicyActivity activity;

    BackClickListener(JoinDotPrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
