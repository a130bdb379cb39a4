/*
 * Checks, through the context's connectivity service, whether the device has a connected network
 * right now.
 */
package com.sylaren.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDector {

    private final Context context;

    public ConnectionDector(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Returns false when the service or an active network is missing, and also while a network
        // is still only connecting.
        return info != null && info.isConnected();
    }
}
