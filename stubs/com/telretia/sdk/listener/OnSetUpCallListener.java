/*
 * Stand-in for the calling SDK's listener of a call set-up.
 */
package com.telretia.sdk.listener;

import com.telretia.sdk.model.CallParams;

import java.util.ArrayList;

public interface OnSetUpCallListener {
    void onAllUsersOffline();

    void onAllUsersBusy();

    void onReadyToInitiateCall(CallParams callParams, ArrayList<String> invitedUsers);

    void onError(CallParams callParams, String error);
}
