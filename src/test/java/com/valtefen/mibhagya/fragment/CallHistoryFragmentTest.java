/*
 * Signs in, adds a picked call, then checks the call history tab. The list holds two rows: a
 * picked call that shows its price and ignores taps, and a missed caller whose row opens a confirm
 * dialog. Confirming posts callUser and starts MainCallActivity with call id, name, minutes and
 * user id, finishing the home screen. CallHistoryActivity then lists three calls. With the server
 * down, confirming ends in the network-error alert and starts no activity.
 */
package com.valtefen.mibhagya.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtefen.mibhagya.AppHarness;
import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.activity.CallHistoryActivity;
import com.valtefen.mibhagya.activity.SliderActivity;
import com.valtefen.mibhagya.utils.CommonMethod;
import com.valtefen.mibhagya.yuweevoice.app.activity.MainCallActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CallHistoryFragmentTest extends AppHarness {

    @Test
    public void historyListsCallsAndAMissedCallerCanBeCalledBack() throws Exception {
        SliderActivity home = signIn();
        pickedCall("101", "3", "02:10");

        RecyclerView calls = list(tab(home, R.id.call_history), R.id.rvCallLogs);
        assertEquals(2, calls.getAdapter().getItemCount());
        View ravi = calls.getChildAt(0);
        assertEquals("Ravi Kumar", text(ravi, R.id.tvName));
        assertEquals("₹ 30", text(ravi, R.id.tvPrice));
        // performClick returns false when no click listener is set, so a picked call's row offers
        // no call back.
        assertFalse(ravi.performClick());

        View meena = calls.getChildAt(1);
        assertEquals("Meena Shah", text(meena, R.id.tvName));
        meena.performClick();
        Dialog confirm = shownDialogWith(R.id.tvNotify);
        assertEquals("Are you ready to Call the user for 5 Minutes", text(confirm.findViewById(android.R.id.content), R.id.tvTitle));
        confirm.findViewById(R.id.tvNotify).performClick();
        idle();
        Map<String, String> sent = server.lastForm("/API/CounsellorsApi/callUser");
        // The dialog's five minutes and Meena's user id 102 are what the server receives.
        assertEquals("102", sent.get("reciever_id"));
        assertEquals("5", sent.get("minute"));
        assertEquals("Call request sent.", ShadowToast.getTextOfLatestToast());
        Intent callScreen = shadowOf(app).getNextStartedActivity();
        assertEquals(MainCallActivity.class.getName(), callScreen.getComponent().getClassName());
        // The seed holds call 1 and pickedCall made call 2, so the backend numbered this one 3.
        assertEquals("3", callScreen.getStringExtra("CALL_ID"));
        assertEquals("Meena Shah", callScreen.getStringExtra("CALL_NAME"));
        assertEquals("5", callScreen.getStringExtra("CALL_MINUTES"));
        assertEquals("102", callScreen.getStringExtra("USERS_USER_ID"));
        assertTrue(home.isFinishing());

        drawer(home, R.id.call_history);
        // System.out is swapped for a buffer only while CallHistoryActivity starts, and the
        // finally block restores it even if next throws. The token check therefore covers just
        // that start.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        CallHistoryActivity history;
        try {
            history = next(CallHistoryActivity.class);
        } finally {
            System.setOut(out);
        }
        // Three rows: the two shown earlier plus the call just placed to Meena.
        assertEquals(3, list(history.findViewById(R.id.llRoot), R.id.rvCallLogs).getAdapter().getItemCount());
        assertFalse(log.toString().contains(CommonMethod.getToken(app)));

        serverDown();
        // Clearing the queue makes the null check below see only what happens after the server
        // went down.
        shadowOf(app).clearNextStartedActivities();
        // meena is the row view from the tab shown earlier, and tapping it still opens the confirm
        // dialog.
        meena.performClick();
        shownDialogWith(R.id.tvNotify).findViewById(R.id.tvNotify).performClick();
        idle();
        assertEquals(app.getString(R.string.networkError_Message), alertMessage());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
