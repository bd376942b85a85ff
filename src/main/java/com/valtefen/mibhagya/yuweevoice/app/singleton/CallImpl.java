package com.valtefen.mibhagya.yuweevoice.app.singleton;

import android.os.SystemClock;
import android.view.View;

import com.valtefen.mibhagya.yuweevoice.app.activity.MainCallActivity;
import com.telretia.sdk.Telretia;
import com.telretia.sdk.listener.CallEventListener;

import org.json.JSONObject;

/**
 * Listens to the calling SDK's events for the call in progress. On connect it starts the call
 * screen's timer and stops its ringback; the end, a rejection and a timeout go to the registered
 * CallEndListener, which is the open call screen.
 */
public class CallImpl implements CallEventListener {

    public interface CallEndListener {
        void onCallEnded(JSONObject data);

        void onCallRejected();

        void onCallTimeout();
    }

    private static CallImpl instance;
    private CallEndListener callEndListener;

    private CallImpl() {
        Telretia.getInstance().getCallManager().setCallEventListener(this);
    }

    public static synchronized CallImpl getInstance() {
        if (instance == null) {
            instance = new CallImpl();
        }
        return instance;
    }

    public void setCallEndListener(CallEndListener callEndListener) {
        this.callEndListener = callEndListener;
    }

    /**
     * Only the listener that is registered is removed, so a screen closing late does not drop
     * the listener of a newer one.
     */
    public void removeCallEndListener(CallEndListener callEndListener) {
        if (this.callEndListener == callEndListener) {
            this.callEndListener = null;
        }
    }

    @Override
    public void onCallConnected() {
        MainCallActivity.callStatus = "pick";
        if (MainCallActivity.ringtoneSoundBell != null) {
            MainCallActivity.ringtoneSoundBell.stop();
        }
        if (MainCallActivity.chronometer != null) {
            MainCallActivity.chronometer.setBase(SystemClock.elapsedRealtime());
            MainCallActivity.chronometer.setVisibility(View.VISIBLE);
            MainCallActivity.chronometer.start();
        }
    }

    @Override
    public void onCallEnded(JSONObject data) {
        if (callEndListener != null) {
            callEndListener.onCallEnded(data);
        }
    }

    @Override
    public void onCallRejected() {
        if (callEndListener != null) {
            callEndListener.onCallRejected();
        }
    }

    @Override
    public void onCallTimeout() {
        if (callEndListener != null) {
            callEndListener.onCallTimeout();
        }
    }
}
