/*
 * Stand-in for the calling SDK's entry point (the SDK can't be had here). It keeps the state the
 * app's calls depend on: the app's credentials, the signed-in user and the call in progress.
 */
package com.telretia.sdk;

import android.content.Context;

public final class Telretia {

    private static final Telretia INSTANCE = new Telretia();

    private final UserManager userManager = new UserManager(this);
    private final ConnectionManager connectionManager = new ConnectionManager(this);
    private final CallManager callManager = new CallManager(this);
    Context context;

    public static Telretia getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the SDK for this process: no one is signed in and no call is in progress.
     */
    public void init(Context context, String appId, String appSecret, String clientId) {
        if (appId == null || appId.isEmpty() || appSecret == null || appSecret.isEmpty() || clientId == null || clientId.isEmpty()) {
            throw new IllegalArgumentException("appId, appSecret and clientId are required");
        }
        this.context = context.getApplicationContext();
        userManager.logout();
        callManager.reset();
    }

    public UserManager getUserManager() {
        return userManager;
    }

    public ConnectionManager getConnectionManager() {
        return connectionManager;
    }

    public CallManager getCallManager() {
        return callManager;
    }
}
