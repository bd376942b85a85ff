package com.valtefen.mibhagya.responseparsers;

/**
 * Reply of AuthApi/register: the OTP that verifies the new account.
 */
public class SignUpResponseParser {
    public String responseCode;
    public String responseMessage;
    public String otp;
}
