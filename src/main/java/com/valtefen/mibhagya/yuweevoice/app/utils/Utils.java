/*
 * Shows short toasts through the application instance from DemoApp, so they need no activity, and
 * writes debug logs under one fixed tag.
 */
package com.valtefen.mibhagya.yuweevoice.app.utils;

import android.util.Log;
import android.widget.Toast;

import com.valtefen.mibhagya.yuweevoice.app.app.DemoApp;

public class Utils {

    private static final String TAG = "Mibhagya";

    public static void showToast(String message) {
        Toast.makeText(DemoApp.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
