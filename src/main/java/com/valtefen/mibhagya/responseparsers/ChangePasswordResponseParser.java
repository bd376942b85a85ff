/*
 * Carries only the result code and message of a password change.
 */
package com.valtefen.mibhagya.responseparsers;

/**
 * Reply of AuthApi/changePassword.
 */
public class ChangePasswordResponseParser {
    public String responseCode;
    public String responseMessage;
}
