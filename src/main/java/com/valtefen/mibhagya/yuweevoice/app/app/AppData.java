/*
 * Holds static fields that any class can read or change without an instance.
 */
package com.valtefen.mibhagya.yuweevoice.app.app;

public class AppData {

    public static final String IS_AUTO_START_DIALOG_DISABLED = "";

    public static String activeRoomId;
}
