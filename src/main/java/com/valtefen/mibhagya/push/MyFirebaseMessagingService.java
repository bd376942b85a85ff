package com.valtefen.mibhagya.push;

import android.content.Intent;

import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.utils.CommonMethod;
import com.valtefen.mibhagya.yuweevoice.app.utils.CallNotification;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Receives the app's push messages. The token is kept for the home request (fcm_key). A call request
 * (data: user_id, name, user_mobile, total_minute, call_type) goes to SliderActivity's popup while
 * the app is in front, else to the full-screen call notification.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        CommonMethod.saveLoginPreferences(this, "REGISTRATION_KEY", token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        if (!data.containsKey("user_id")) {
            return;
        }
        if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
            Intent intent = new Intent(getString(R.string.br_key_for_notification_bell_icon));
            intent.setPackage(getPackageName());
            for (String key : new String[]{"total_minute", "name", "user_mobile", "user_id", "call_type"}) {
                intent.putExtra(key, data.get(key));
            }
            sendBroadcast(intent);
        } else {
            CallNotification.createCallNotification("video".equals(data.get("call_type")),
                    "You have received a call request from " + data.get("name"), data.get("total_minute"),
                    data.get("name"), data.get("user_mobile"), data.get("user_id"), data.get("call_type"));
        }
    }
}
