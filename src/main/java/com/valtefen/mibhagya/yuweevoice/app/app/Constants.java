package com.valtefen.mibhagya.yuweevoice.app.app;

/**
 * Holds the app id, app secret and client id.
 * Note: in real world app, this should be fetched from your server(in encrypted format) and should be decrypted at client side.
 */
class Constants {
    /**
     * These are package-private statics, so only classes in this package can read or reassign
     * them.
     */
    static String appId = "YOUR_APP_ID"; //Add your application token here....
    static String appSecret = "YOUR_APP_SECRET"; // Add your Secret key here....
    static String clientId = "YOUR_CLIENT_ID";
}
