/*
 * Carries only the result code and message of the OTP check.
 */
package com.valtefen.mibhagya.responseparsers;

/**
 * Reply of AuthApi/verifyOtp.
 */
public class OtpResponseParser {
    public String responseCode;
    public String responseMessage;
}
