package com.garsario.pay.env;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * State of the device the charging parts depend on.
 */
public final class DeviceInfo {
    /**
     * Whether a network connection is up (needs ACCESS_NETWORK_STATE).
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null. A network that exists but is still connecting counts as
        // not connected.
        return info != null && info.isConnected();
    }
}
