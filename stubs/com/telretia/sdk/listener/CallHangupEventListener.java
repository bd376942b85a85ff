/*
 * Stand-in for the calling SDK's listener of a local hang-up.
 */
package com.telretia.sdk.listener;

public interface CallHangupEventListener {
    void onCallHangUpSuccess();

    void onError(String errorMessage);
}
