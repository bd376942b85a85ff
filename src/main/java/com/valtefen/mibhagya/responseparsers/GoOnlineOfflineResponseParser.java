/*
 * Carries only the result code and message of an online or offline switch.
 */
package com.valtefen.mibhagya.responseparsers;

/**
 * Reply of AuthApi/online.
 */
public class GoOnlineOfflineResponseParser {
    public String responseCode;
    public String responseMessage;
}
