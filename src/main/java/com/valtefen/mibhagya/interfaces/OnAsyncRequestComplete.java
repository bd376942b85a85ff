package com.valtefen.mibhagya.interfaces;

/**
 * Receives the reply of an AsyncRequest on the main thread.
 */
public interface OnAsyncRequestComplete {
    void asyncResponse(String response);
}
