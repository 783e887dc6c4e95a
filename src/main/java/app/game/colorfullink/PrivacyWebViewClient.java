/*
 * WebView callbacks for the privacy policy activity: when a page finishes loading, the activity's
 * progress dialog is dismissed, and a load error is shown as a short toast with its description.
 */
package app.game.colorfullink;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PrivacyWebViewClient extends WebViewClient {

    final JoinDotPrivacyPolicyActivity activity;
    private final Activity toastContext;

    PrivacyWebViewClient(JoinDotPrivacyPolicyActivity activity, Activity toastContext) {
        this.activity = activity;
        this.toastContext = toastContext;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Runs for the online page and for the asset fallback alike, closing the dialog shown
        // before loadUrl.
        activity.progressDialog.dismiss();
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Only reports the error; the dialog is left for onPageFinished to dismiss.
        Toast.makeText(toastContext, description, Toast.LENGTH_SHORT).show();
    }
}
