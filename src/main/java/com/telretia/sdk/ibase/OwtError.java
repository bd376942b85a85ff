package com.telretia.sdk.ibase;

/**
 * Failure reported to {@link ActionCallback#onFailure}: an error code and a message.
 */
public class OwtError {
    public final int errorCode;
    public final String errorMessage;

    public OwtError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
