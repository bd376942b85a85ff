/*
 * Checks the notification bell of the home screen. Tapping it clears the badge both on screen and
 * in the server count, and each notification row starts a screen chosen by its kind; the last seed
 * row takes no tap.
 */
package com.valtefen.mibhagya.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.valtefen.mibhagya.AppHarness;
import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.fragment.CallHistoryFragment;

import org.junit.Test;

public class NotificationActivityTest extends AppHarness {

    @Test
    public void theBellOpensNotificationsAndEachRowRoutesByItsKind() throws Exception {
        SliderActivity home = signIn();
        // A picked two-minute call with client 103 adds the newest notification, a ₹ 20 credit,
        // which lists first.
        pickedCall("103", "2", "01:05");

        SliderActivity.ivNotification.performClick();
        assertEquals(0, SliderActivity.ivNotification.getBadgeValue());
        NotificationActivity notifications = next(NotificationActivity.class);
        RecyclerView rows = list(notifications.findViewById(android.R.id.content), R.id.rvNotifications);
        assertEquals("Credited Successfully.", text(rows.getChildAt(0), R.id.tvName));
        assertEquals("₹ 20 credited for your call with Arjun Singh", text(rows.getChildAt(0), R.id.tvDateTime));
        assertEquals("0", post("CounsellorsApi/counsellorHomePage").get("NotificationCount").getAsString());

        rows.getChildAt(0).performClick();
        // This takes the started activity off the queue without opening it, so that next() below
        // sees the activity that row 1 starts.
        Intent earnings = shadowOf(app).getNextStartedActivity();
        assertEquals(TotalEarningActivity.class.getName(), earnings.getComponent().getClassName());
        rows.getChildAt(1).performClick();
        assertEquals("", next(SliderActivity.class).getIntent().getStringExtra("ComingFrom"));
        rows.getChildAt(2).performClick();
        SliderActivity history = next(SliderActivity.class);
        assertEquals("notification", history.getIntent().getStringExtra("ComingFrom"));
        assertEquals(CallHistoryFragment.class, history.getSupportFragmentManager().findFragmentById(R.id.content_main).getClass());
        // performClick returns false when the row has no click listener, so this kind of
        // notification leads nowhere.
        assertFalse(rows.getChildAt(3).performClick());
    }
}
