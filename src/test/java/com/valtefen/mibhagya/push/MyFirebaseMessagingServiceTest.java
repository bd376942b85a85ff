/*
 * Covers the push service. A new token is stored and then sent as fcm_key with both the login and
 * home page requests. A call request in the foreground shows a confirm dialog, and confirming
 * posts callUser before opening the call screen; with the server down it only alerts. With no
 * running processes the request becomes a notification with Accept and Reject actions. Its
 * full-screen intent reopens home with the same dialog.
 */
package com.valtefen.mibhagya.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.valtefen.mibhagya.AppHarness;
import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.activity.SliderActivity;
import com.valtefen.mibhagya.utils.CommonMethod;
import com.valtefen.mibhagya.yuweevoice.app.activity.MainCallActivity;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyFirebaseMessagingServiceTest extends AppHarness {

    @Test
    public void theTokenIsKeptAndSentWithSignInAndHome() {
        // The service is built through Robolectric, so onNewToken runs with a real context before
        // any sign-in.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("push-token-1");
        assertEquals("push-token-1", CommonMethod.getRegistrationKey(app));
        signIn();
        assertEquals("push-token-1", server.lastForm("/API/AuthApi/login").get("fcm_key"));
        assertEquals("push-token-1", server.lastForm("/API/CounsellorsApi/counsellorHomePage").get("fcm_key"));
    }

    @Test
    public void inFrontACallRequestPopsUpAndNotifyCallsTheClient() {
        signIn();
        // call("5") places a five-minute call to user 101, Ravi Kumar, as the posted form and the
        // screen title below confirm.
        MainCallActivity callScreen = call("5").get();
        assertEquals("101", server.lastForm("/API/CounsellorsApi/callUser").get("reciever_id"));
        assertEquals("Calling Ravi Kumar", ((TextView) callScreen.findViewById(R.id.tvChromoter)).getText().toString());
        assertEquals("5", callScreen.getIntent().getStringExtra("CALL_MINUTES"));

        serverDown();
        // Cleared so that the null check proves the failed confirm started no activity.
        shadowOf(app).clearNextStartedActivities();
        push("101", "Ravi Kumar", "9000000101", "5");
        shownDialogWith(R.id.tvNotify).findViewById(R.id.tvNotify).performClick();
        idle();
        assertEquals(app.getString(R.string.networkError_Message), alertMessage());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void inTheBackgroundACallRequestRingsAsANotificationWithAcceptAndReject() throws Exception {
        signIn().finish();
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // An empty process list means the app is not seen in the foreground, so the push below is
        // shown as a notification rather than a dialog.
        shadowOf(activityManager).setProcesses(Collections.emptyList());
        push("102", "Meena Shah", "9000000102", "10");
        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notificationManager).getAllNotifications().get(0);
        assertEquals("You have received a call request from Meena Shah", shadowOf(notification).getContentText().toString());

        // getSavedIntent recovers the intent behind the full-screen PendingIntent, so it can be
        // opened as SliderActivity directly.
        Intent tapped = shadowOf(notification.fullScreenIntent).getSavedIntent();
        open(SliderActivity.class, tapped);
        Dialog popup = shownDialogWith(R.id.tvNotify);
        assertEquals("Are you ready to Call the user for 10 Minutes ?", ((TextView) popup.findViewById(R.id.tvTitle)).getText().toString());
        popup.findViewById(R.id.tvNotify).performClick();
        idle();
        assertEquals("102", server.lastForm("/API/CounsellorsApi/callUser").get("reciever_id"));
        assertEquals(MainCallActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        assertEquals("Accept", notification.actions[0].title.toString());
        // actions[0] is Accept, so actions[1] is taken as Reject, and sending it removes the
        // notification.
        notification.actions[1].actionIntent.send();
        idle();
        assertEquals(0, shadowOf(notificationManager).size());
        // A second push puts a notification back to test Accept, which also clears it and opens
        // SliderActivity without a total_minute extra.
        push("102", "Meena Shah", "9000000102", "10");
        shadowOf(notificationManager).getAllNotifications().get(0).actions[0].actionIntent.send();
        idle();
        assertEquals(0, shadowOf(notificationManager).size());
        Intent accepted = shadowOf(app).getNextStartedActivity();
        assertEquals(SliderActivity.class.getName(), accepted.getComponent().getClassName());
        assertNull(accepted.getStringExtra("total_minute"));
    }
}
