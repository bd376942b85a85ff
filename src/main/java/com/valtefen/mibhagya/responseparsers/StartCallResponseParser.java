package com.valtefen.mibhagya.responseparsers;

/**
 * Reply of CounsellorsApi/callUser; also read for AuthApi/logout, which needs only the code and
 * message.
 */
public class StartCallResponseParser {
    public String responseCode;
    public String responseMessage;
    public String callId;
}
