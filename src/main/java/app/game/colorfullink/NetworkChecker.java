/*
 * Process-wide singleton that reports whether the device has an available, connected active
 * network, using ConnectivityManager. getInstance stores the given context in a static field and
 * returns the eagerly created instance. isConnected queries the context passed to it and caches
 * the result in connected.
 */
package app.game.colorfullink;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * A class to check the internet connectivity
 */

public class NetworkChecker {
    static Context context;
    private static NetworkChecker instance = new NetworkChecker();
    ConnectivityManager connectivityManager;
    boolean connected = false;

    public static NetworkChecker getInstance(Context appContext) {
        context = appContext;
        return instance;
    }

    public boolean isConnected(Context appContext) {
        try {
            connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // A missing active network counts as not connected.
            this.connected = activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected();
            return this.connected;
        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
            Log.v("connectivity", e.toString());
            // Any exception, for example a missing system service, is logged, and the last cached
            // answer is returned: false if no check has succeeded yet.
            return this.connected;
        }
    }
}
