package com.valtefen.mibhagya.responseparsers;

/**
 * Reply of AuthApi/forgetPassword: the OTP that the new password needs.
 */
public class ForgetPasswordResponseParser {
    public String responseCode;
    public String responseMessage;
    public String otp;
}
