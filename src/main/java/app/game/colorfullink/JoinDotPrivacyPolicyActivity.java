/*
 * Shows the privacy policy full screen in a WebView, with the screen kept on. When NetworkChecker
 * reports a connection, the online page is loaded; otherwise the bundled asset copy is loaded and
 * a toast asks the user to connect. In both branches a cancelable progress dialog is shown first,
 * and PrivacyWebViewClient dismisses it once the page finishes. The back image closes the activity
 * through BackClickListener.
 */
package app.game.colorfullink;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

public class JoinDotPrivacyPolicyActivity extends Activity {

    ImageView backButton;
    /**
     * Package-visible so PrivacyWebViewClient can dismiss it when loading finishes.
     */
    ProgressDialog progressDialog;
    WebView webView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_privacy_policy);
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(true);
        backButton = findViewById(R.id.fback);
        webView = findViewById(R.id.webView1);
        backButton.setOnClickListener(new BackClickListener(this));
        webView.getSettings().setJavaScriptEnabled(true);
        // This activity is passed twice: once as the owner of the progress dialog and once as the
        // context for error toasts.
        webView.setWebViewClient(new PrivacyWebViewClient(this, this));
        // getInstance only records the context; the connectivity check itself uses the context
        // passed to isConnected.
        NetworkChecker instance = NetworkChecker.getInstance(getApplicationContext());
        if (instance.isConnected(getApplicationContext())) {
            progressDialog.show();
            try {
                webView.loadUrl("http://privacy.example/privacy.html");

            } catch (Exception e) {
                // If loadUrl throws, onPageFinished never dismisses the dialog, so it is dismissed
                // here.
                progressDialog.dismiss();
            }
        } else {
            progressDialog.show();
            try {
                webView.loadUrl("file:///android_asset/Privacypolicy.html");
            } catch (Exception e) {
                progressDialog.dismiss();
            }
            // The toast appears after the offline copy has started loading, so the policy is still
            // shown while the user is told to connect.
            Toast.makeText(getApplicationContext(), "Please connect to internet! ", Toast.LENGTH_LONG).show();
        }
    }
}
