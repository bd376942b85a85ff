/*
 * Stand-in for the calling SDK's call manager. It renders and sends no media; it keeps the call in
 * progress and the media settings, decides from them how a call set-up or hang-up ends, and reports
 * on the main thread as the SDK does. The other party's answers come in through RemoteParty.
 */
package com.telretia.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;

import com.telretia.sdk.enums.AudioOutputType;
import com.telretia.sdk.listener.CallEventListener;
import com.telretia.sdk.listener.CallHangupEventListener;
import com.telretia.sdk.listener.OnSetUpCallListener;
import com.telretia.sdk.model.CallConfig;
import com.telretia.sdk.model.CallParams;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public final class CallManager {

    private final Telretia telretia;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CallEventListener callEventListener;
    private CallHangupEventListener callHangupEventListener;
    private CallParams currentCall;
    private boolean answered;
    private boolean audioEnabled = true;
    private boolean videoEnabled = true;
    private boolean frontCamera = true;
    private AudioOutputType audioOutputType = AudioOutputType.EARPIECE;

    CallManager(Telretia telretia) {
        this.telretia = telretia;
    }

    void reset() {
        currentCall = null;
        answered = false;
        callHangupEventListener = null;
    }

    public void setCallEventListener(CallEventListener listener) {
        callEventListener = listener;
    }

    public void setCallHangupEventListener(CallHangupEventListener listener) {
        callHangupEventListener = listener;
    }

    /**
     * Starts a call screen's media settings afresh: audio and video on.
     */
    public void init(CallConfig callConfig) {
        audioEnabled = true;
        videoEnabled = true;
    }

    /**
     * Refused when no one is signed in, the service can't be reached or an invitee is not an e-mail
     * address; busy while another call is in progress; else the call is ready and rings the invitee.
     */
    public void setUpCall(final CallParams callParams, final OnSetUpCallListener listener) {
        mainHandler.post(() -> {
            ArrayList<String> invitees = callParams.isGroup && callParams.groupEmailList != null
                    ? new ArrayList<>(callParams.groupEmailList)
                    : new ArrayList<>(Collections.singletonList(callParams.inviteeEmail));
            if (!telretia.getUserManager().isLoggedIn()) {
                listener.onError(callParams, "You are not signed in to the calling service.");
                return;
            }
            if (!telretia.getConnectionManager().isConnected()) {
                listener.onError(callParams, "The calling service can't be reached.");
                return;
            }
            for (String invitee : invitees) {
                if (invitee == null || !Patterns.EMAIL_ADDRESS.matcher(invitee).matches()) {
                    listener.onError(callParams, "Invalid invitee: " + invitee);
                    return;
                }
            }
            if (currentCall != null) {
                listener.onAllUsersBusy();
                return;
            }
            currentCall = callParams;
            answered = false;
            listener.onReadyToInitiateCall(callParams, invitees);
        });
    }

    /**
     * Ends the call in progress, if any. Without a connection the call is dropped here but the
     * service could not be told, which is reported as an error.
     */
    public void hangUpCall() {
        mainHandler.post(() -> {
            if (currentCall == null) {
                return;
            }
            boolean reached = telretia.getConnectionManager().isConnected();
            currentCall = null;
            answered = false;
            if (callHangupEventListener != null) {
                if (reached) {
                    callHangupEventListener.onCallHangUpSuccess();
                } else {
                    callHangupEventListener.onError("The call could not be ended on the calling service.");
                }
            }
        });
    }

    /**
     * The other party's side of the call in progress, as RemoteParty raises it.
     */
    void remote(final RemoteParty.Event event) {
        mainHandler.post(() -> {
            boolean ringing = currentCall != null && !answered;
            boolean talking = currentCall != null && answered;
            if (event == RemoteParty.Event.HANG_UP ? !talking : !ringing) {
                return;
            }
            answered = event == RemoteParty.Event.ANSWER;
            if (!answered) {
                currentCall = null;
            }
            if (callEventListener == null) {
                return;
            }
            switch (event) {
                case ANSWER:
                    callEventListener.onCallConnected();
                    break;
                case REJECT:
                    callEventListener.onCallRejected();
                    break;
                case NO_ANSWER:
                    callEventListener.onCallTimeout();
                    break;
                case HANG_UP:
                    JSONObject data = new JSONObject();
                    try {
                        data.put("reason", "hangup");
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    callEventListener.onCallEnded(data);
                    break;
            }
        });
    }

    public void setAudioEnabled(boolean enabled) {
        audioEnabled = enabled;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public void setVideoEnabled(boolean enabled) {
        videoEnabled = enabled;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public void stopVideoSource() {
        videoEnabled = false;
    }

    public void setAudioOutputType(AudioOutputType type) {
        audioOutputType = type;
    }

    public AudioOutputType getAudioOutputType() {
        return audioOutputType;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }
}
