/*
 * Stand-in for the calling SDK's listener of the other party's call events.
 */
package com.telretia.sdk.listener;

import org.json.JSONObject;

public interface CallEventListener {
    void onCallConnected();

    void onCallEnded(JSONObject data);

    void onCallRejected();

    void onCallTimeout();
}
