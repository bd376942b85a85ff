/*
 * Holds only the result code and message of the call-end report.
 */
package com.valtefen.mibhagya.responseparsers;

/**
 * Reply of CounsellorsApi/callEnd.
 */
public class CallEndResponseParser {
    public String responseCode;
    public String responseMessage;
}
