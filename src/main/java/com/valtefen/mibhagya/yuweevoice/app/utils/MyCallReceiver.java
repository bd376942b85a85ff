/*
 * Handles the Accept and Reject buttons of the incoming-call notification, stopping the ringtone
 * and removing the notification in both cases.
 */
package com.valtefen.mibhagya.yuweevoice.app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valtefen.mibhagya.activity.SliderActivity;
import com.valtefen.mibhagya.yuweevoice.app.app.DemoApp;

public class MyCallReceiver extends BroadcastReceiver {


    public MyCallReceiver()
    { super();
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing ID falls back to -1, which matches no case, so absent or unknown actions do
        // nothing.
        int notificationId = intent.getExtras().getInt("ID", -1);
        switch (notificationId) {
            case CallNotification.ACCEPT_AUDIO: {
                if (CallNotification.ringtoneCallNotification != null) {
                    CallNotification.ringtoneCallNotification.stop();
                }
                // Accept opens SliderActivity in a new task, required when starting an activity
                // from a receiver context, then clears the notification.
                context.startActivity(new Intent(context, SliderActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                CallNotification.removeNotification(DemoApp.getInstance());
                break;
            }
            case CallNotification.REJECT: {
                if (CallNotification.ringtoneCallNotification != null) {
                    CallNotification.ringtoneCallNotification.stop();
                }
                CallNotification.removeNotification(DemoApp.getInstance());
                break;
            }
        }
    }
}
