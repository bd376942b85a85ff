/*
 * Stand-in for the calling SDK's connection manager: connected while a user is signed in and the
 * device has a network.
 */
package com.telretia.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectionManager {

    private final Telretia telretia;

    ConnectionManager(Telretia telretia) {
        this.telretia = telretia;
    }

    public boolean isConnected() {
        if (!telretia.getUserManager().isLoggedIn()) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) telretia.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
