/*
 * Every value is kept as a string in one private preferences file. saveLoginPreferences writes the
 * values, and getLoginPreference reads them; each getter wraps getLoginPreference with a fixed
 * key. Writes use apply, so the in-memory copy changes at once while the disk write happens in the
 * background. showLogoutAlert ties the preferences, the calling SDK and the login screen together
 * to end a session.
 */
package com.valtefen.mibhagya.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valtefen.mibhagya.auth.LoginActivity;
import com.telretia.sdk.Telretia;

/**
 * Helpers shared by every screen: the login preferences (session, profile, location, push token and
 * the end report of a call that ended offline), the network check and the alerts.
 */
public class CommonMethod {

    /**
     * Name of the private preferences file; if it changes, every getter stops finding the stored
     * session, profile, token and location.
     */
    private static final String LOGIN_PREFERENCES = "LOGIN_PREFERENCES";

    /**
     * Keys that make up the signed-in session; logout blanks them.
     */
    private static final String[] SESSION_KEYS = {"SESSION_TOKEN", "USER_ID", "FIRST_NAME", "LAST_NAME",
            "EMAIL", "MOBILE_NUMBER", "USER_TYPE"};

    /**
     * In SharedPreferences, putString with a null value removes the key. apply updates memory
     * immediately, so a getter called right after sees the new value.
     */
    public static void saveLoginPreferences(Context context, String key, String value) {
        context.getSharedPreferences(LOGIN_PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * An unset key, or one saved as null, reads as "".
     */
    private static String getLoginPreference(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(LOGIN_PREFERENCES, Context.MODE_PRIVATE);
        String value = preferences.getString(key, "");
        return value == null ? "" : value;
    }

    /**
     * Together with getToken, this supplies the userId and hash_token fields sent with
     * authenticated requests, as SendCallTime does.
     */
    public static String getUserId(Context context) {
        return getLoginPreference(context, "USER_ID");
    }

    public static String getToken(Context context) {
        return getLoginPreference(context, "SESSION_TOKEN");
    }

    public static String getFirstName(Context context) {
        return getLoginPreference(context, "FIRST_NAME");
    }

    public static String getLastName(Context context) {
        return getLoginPreference(context, "LAST_NAME");
    }

    public static String getEmail(Context context) {
        return getLoginPreference(context, "EMAIL");
    }

    public static String getMobileNumber(Context context) {
        return getLoginPreference(context, "MOBILE_NUMBER");
    }

    /**
     * Returns the IS_VERIFIED value as a string, not a boolean; it is "" when it was never saved.
     */
    public static String getIdVerified(Context context) {
        return getLoginPreference(context, "IS_VERIFIED");
    }

    public static String getProfilePic(Context context) {
        return getLoginPreference(context, "PROFILE_PIC");
    }

    /**
     * Returns the push token that MyFirebaseMessagingService saves in onNewToken; it is "" until
     * the first token arrives.
     */
    public static String getRegistrationKey(Context context) {
        return getLoginPreference(context, "REGISTRATION_KEY");
    }

    /**
     * Latitude and longitude are stored as strings; "" means no location has been saved.
     */
    public static String getLat(Context context) {
        return getLoginPreference(context, "LATITUDE");
    }

    public static String getLong(Context context) {
        return getLoginPreference(context, "LONGITUDE");
    }

    /**
     * The five NO_INTERNET getters hold the fields of a callEnd report: call id, requested
     * minutes, status, duration and full duration. These are the same fields SendCallTime sends,
     * and each reads "" when unset.
     */
    public static String getNoInternetCallId(Context context) {
        return getLoginPreference(context, "NO_INTERNET_CALL_ID");
    }

    public static String getNoInternetRequestedMin(Context context) {
        return getLoginPreference(context, "NO_INTERNET_REQUESTED_MINUTES");
    }

    public static String getNoInternetCallStatus(Context context) {
        return getLoginPreference(context, "NO_INTERNET_CALL_STATUS");
    }

    public static String getNoInternetCallDuration(Context context) {
        return getLoginPreference(context, "NO_INTERNET_CALL_DURATION");
    }

    public static String getNoInternetFullCallDuration(Context context) {
        return getLoginPreference(context, "NO_INTERNET_FULL_CALL_DURATION");
    }

    /**
     * Reports only whether the active network is connected, not whether the backend can be
     * reached. A missing ConnectivityManager or no active network gives false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Shows a cancelable dialog whose OK button only closes it. AlertDialog needs a context that
     * can show a window, such as an activity.
     */
    public static void showAlert(String message, Context context) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * The session has expired on the server: OK blanks the stored session, signs out of the
     * calling SDK and opens LoginActivity in a new, cleared task.
     */
    public static void showLogoutAlert(String message, final Context context) {
        // The dialog cannot be cancelled, so the user can leave it only by pressing OK, which ends
        // the session.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                    // Only SESSION_KEYS are blanked; the picture, verification flag, push token,
                    // location and offline call report stay stored.
                    for (String key : SESSION_KEYS) {
                        saveLoginPreferences(context, key, "");
                    }
                    Telretia.getInstance().getUserManager().logout();
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK
                    // removes the old screens so Back cannot return to them.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                })
                .show();
    }

    public static void printValue(String tag, String value) {
        Log.d(tag, value);
    }

    /**
     * Matches the whole string against the platform email pattern; email must not be null, because
     * Pattern.matcher throws on null.
     */
    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Hides the soft keyboard of the given view's window; nothing happens if the input service is
     * unavailable.
     */
    public static void closeKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
