/*
 * Shows and clears the high-priority incoming-call notification and plays its ringtone, using the
 * DemoApp instance as context. createCallNotification keeps the ringtone in a static field and
 * builds a notification whose tap and full-screen intent open SliderActivity with the caller's
 * details, plus Accept and Reject buttons that broadcast to MyCallReceiver. That receiver stops
 * the ringtone and calls removeNotification, which cancels the same fixed id the notification is
 * posted under.
 */
package com.valtefen.mibhagya.yuweevoice.app.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.activity.SliderActivity;
import com.valtefen.mibhagya.yuweevoice.app.app.DemoApp;

public class CallNotification {
    /**
     * Shared with MyCallReceiver, which stops it when the call is accepted or rejected.
     */
    public static Ringtone ringtoneCallNotification;
    private static final String CALL_NOTIFICATION_BROADCAST = "CALL_NOTIFICATION_BROADCAST";
    /**
     * Fixed id, so posting again replaces the current incoming-call notification instead of adding
     * another.
     */
    private static final int CALL_NOTIFICATION_ID = 3697;
    public static final int ONGOING_CALL_NOTIFICATION_ID = 5658;
    public static final int ACCEPT_VIDEO = 1231;
    public static final int ACCEPT_AUDIO = 1232;
    public static final int REJECT = 1233;
    public static final int HANG_UP = 1234;
    public static final String CALL_TYPE = "call_type";
    public static final String CALL_NOTIFICATION = "incoming_call_notification";
    public static final String CANCEL_ONGOING_CALL_NOTIFICATION = "cancel_ongoing_notification";
    public static final String SHOW_ONGOING_CALL_NOTIFICATION = "show_ongoing_notification";


    public static void removeNotification(Context context) {
        if (context != null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancel(CALL_NOTIFICATION_ID);
            }
        }
    }

    public static boolean isNotificationShowing() {

        NotificationManager manager = (NotificationManager) DemoApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        if(manager!=null) {
            // Active notifications are queried only on Android M and later; on older versions this
            // always returns false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarNotification[] notifications = manager.getActiveNotifications();
                for (StatusBarNotification notification : notifications) {
                    if (notification.getId() == CALL_NOTIFICATION_ID)
                        return true;
                }
            }
        }
        return false;
    }
    public static void createCallNotification(boolean isVideo ,String content,String minute,String username,String user_mobile
    ,String id,String callType) {
        String path = "android.resource://" + DemoApp.getInstance().getPackageName() + "/" + R.raw.incoming_call;
        // A ringtone from an earlier call is stopped before the field is overwritten, otherwise it
        // would keep playing with no reference left to stop it.
        if (ringtoneCallNotification != null) {
            ringtoneCallNotification.stop();
        }
        ringtoneCallNotification = RingtoneManager.getRingtone(DemoApp.getInstance(), Uri.parse(path));

        if (ringtoneCallNotification != null) {
            ringtoneCallNotification.play();
        }
        System.out.println("Minutes"+minute);
        // Extras carry minutes, name, mobile, id and call type to SliderActivity; SINGLE_TOP
        // reuses an instance already on top, and NEW_TASK is required to start an activity from
        // the application context.
        Intent mainIntent=new Intent(DemoApp.getInstance(), SliderActivity.class);
        mainIntent.putExtra("total_minute",minute);
        mainIntent.putExtra("name",username);
        mainIntent.putExtra("user_mobile",user_mobile);
        mainIntent.putExtra("user_id",id);
        mainIntent.putExtra("call_type",callType);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT means each new call updates the extras of the
        // same pending intent rather than creating another.
        PendingIntent MyIntent = PendingIntent.getActivity(DemoApp.getInstance(), 0, mainIntent,PendingIntent.FLAG_UPDATE_CURRENT);


        // The channel id must match the one created below for Android O and later; the full-screen
        // intent lets the system launch SliderActivity for this high-priority call, and the
        // buttons carry ACCEPT_AUDIO and REJECT.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(DemoApp.getInstance(), "Telretia_Incoming_Call_Channel_ID")
                .setAutoCancel(false)
                .setOngoing(true)
                .setSmallIcon(getNotificationIcon())
                .setLargeIcon(BitmapFactory.decodeResource(DemoApp.getInstance().getResources(), getNotificationIcon()))
                .setTicker("Telretia")
                .setWhen(0)
                .setContentTitle(isVideo ? "Incoming video call" : "Incoming audio call")
                .setStyle(new NotificationCompat.BigTextStyle())
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setLights(ContextCompat.getColor(DemoApp.getInstance(), R.color.colorPrimary), 1000, 1000)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setFullScreenIntent(MyIntent,true)
                .addAction(R.mipmap.call_green_icon, "Accept", getActionIntent(ACCEPT_AUDIO))
                .addAction(R.mipmap.call_red_icon, "Reject", getActionIntent(REJECT))
                .setContentIntent(MyIntent);


        String NOTIFICATION_CHANNEL_ID = "Telretia_Incoming_Call_Channel_ID";
        NotificationManager notificationManager = (NotificationManager) DemoApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is ensured before notify, because from Android O a notification posted to a
        // missing channel is not shown.
        createNotificationChannel(notificationManager,NOTIFICATION_CHANNEL_ID,"Call Notification");
        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        if (notificationManager != null) {
            // Posting under CALL_NOTIFICATION_ID is what removeNotification and
            // isNotificationShowing look for.
            notificationManager.notify(CALL_NOTIFICATION_ID, notification);
        }
    }

    private static void createNotificationChannel(NotificationManager notificationManager, String channelId, String channelName) {
        // Channels exist only from Android O; earlier versions skip this step.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return;

        NotificationChannel chan1 = notificationManager.getNotificationChannel(channelId);
        // An existing channel is left unchanged, so its importance, light and vibration settings
        // are set only on first creation.
        if (chan1 == null) {
            chan1 = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            chan1.setLightColor(Color.GREEN);
            chan1.enableVibration(true);
            notificationManager.createNotificationChannel(chan1);
        }
    }

    /**
     * A broadcast to MyCallReceiver, which tells the actions apart by the "ID" extra.
     */
    private static PendingIntent getActionIntent(int id) {
        // The action id is also the request code, so Accept and Reject get separate pending
        // intents whose extras do not overwrite each other.
        Intent intent = new Intent(DemoApp.getInstance(), MyCallReceiver.class);
        intent.putExtra("ID", id);
        return PendingIntent.getBroadcast(DemoApp.getInstance(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static int getNotificationIcon() {
        return R.mipmap.app_icon;
    }
}
