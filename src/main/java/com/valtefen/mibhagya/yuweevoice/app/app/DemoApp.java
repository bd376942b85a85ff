package com.valtefen.mibhagya.yuweevoice.app.app;

import android.app.Application;

import com.telretia.sdk.Telretia;

/**
 * The application: starts the calling SDK with the app's credentials from Constants and gives
 * app-wide code a context through getInstance().
 */
public class DemoApp extends Application {

    private static DemoApp instance;

    public static DemoApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Telretia.getInstance().init(this, Constants.appId, Constants.appSecret, Constants.clientId);
    }
}
