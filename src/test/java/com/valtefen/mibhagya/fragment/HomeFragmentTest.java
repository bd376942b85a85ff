/*
 * Checks the home dashboard after sign-in. It shows name, earnings, call count, price per minute,
 * online switch, notification badge and verified marks from the server data. An installed version
 * code of 0 counts as outdated and shows an update dialog with the dashboard hidden. The online
 * switch posts to the server, and the home page reflects it. A call-end report kept in preferences
 * is resent when home opens and cleared only if the server accepts it.
 */
package com.valtefen.mibhagya.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.valtefen.mibhagya.AppHarness;
import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.activity.SliderActivity;
import com.valtefen.mibhagya.utils.CommonMethod;
import com.google.gson.JsonObject;
import com.suke.widget.SwitchButton;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomeFragmentTest extends AppHarness {

    @Test
    public void homeShowsStatusEarningsCallsPriceBadgeAndVerifiedMark() {
        SliderActivity home = signIn();
        View view = shownFragment(home);
        assertEquals(View.VISIBLE, view.findViewById(R.id.rlRoot).getVisibility());
        assertEquals("Asha Verma", text(view, R.id.tvName));
        assertEquals("₹ 100", text(view, R.id.tvTotalEarningAmount));
        assertEquals("# 0", text(view, R.id.tvTotalCallValue));
        assertEquals("10/min", text(view, R.id.tvAverageTimeValue));
        assertFalse(((SwitchButton) view.findViewById(R.id.switchButton)).isChecked());
        assertEquals(3, SliderActivity.ivNotification.getBadgeValue());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ivVerified).getVisibility());
        assertEquals(View.VISIBLE, SliderActivity.ivVerified.getVisibility());
        assertEquals("1", CommonMethod.getIdVerified(app));
    }

    @Test
    public void anOlderInstalledVersionGetsTheUpdateDialogInsteadOfTheDashboard() {
        // Version code 0 is set before sign-in, so the home fragment sees an older install and
        // shows the update dialog instead of the dashboard.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        View view = shownFragment(signIn());
        assertEquals("New version update", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(View.GONE, view.findViewById(R.id.rlRoot).getVisibility());
    }

    @Test
    public void theSwitchTakesTheCounsellorOnlineAndOffline() throws Exception {
        SwitchButton online = shownFragment(signIn()).findViewById(R.id.switchButton);
        setSwitch(online, true);
        assertEquals("1", server.lastForm("/API/AuthApi/online").get("online"));
        // The home page is fetched again from the server to prove the flag was stored, not just
        // drawn on the switch.
        assertEquals("1", post("CounsellorsApi/counsellorHomePage").getAsJsonObject("counsellor_detail").get("online").getAsString());
        setSwitch(online, false);
        assertEquals("0", post("CounsellorsApi/counsellorHomePage").getAsJsonObject("counsellor_detail").get("online").getAsString());

        serverDown();
        // With the server unreachable, the toggle must surface the network-error alert.
        setSwitch(online, true);
        assertEquals(app.getString(R.string.networkError_Message), alertMessage());
    }

    @Test
    public void leavingHomeBeforeItsReplyComesInShowsNothing() {
        SliderActivity home = signIn();
        // With the server down the reply can only be a failure, which would raise an alert if the
        // fragment still handled it.
        serverDown();
        leaveBeforeReply(home, R.id.navigation_home);
        assertEquals("Loading...", alertMessage()); // no alert came after the request's own dialog
    }

    @Test
    public void aKeptCallEndReportIsSentAndClearedOnlyWhenAccepted() throws Exception {
        SliderActivity home = signIn();
        // A real call is placed first, so that the second report names a call id the server knows.
        String callId = post("CounsellorsApi/callUser", "reciever_id", "101", "call_type", "audio").get("callId").getAsString();
        // A report for call 999, which the server does not know, is refused, so the stored id
        // survives opening home.
        keepReport("999");
        tab(home, R.id.navigation_home);
        assertEquals("999", CommonMethod.getNoInternetCallId(app));

        keepReport(callId);
        tab(home, R.id.navigation_home);
        Map<String, String> sent = server.lastForm("/API/CounsellorsApi/callEnd");
        assertEquals(callId, sent.get("callId"));
        assertEquals("01:30", sent.get("full_call_duration"));
        // All five kept values are blank once the report is accepted.
        for (String value : new String[]{CommonMethod.getNoInternetCallId(app), CommonMethod.getNoInternetRequestedMin(app),
                CommonMethod.getNoInternetCallStatus(app), CommonMethod.getNoInternetCallDuration(app),
                CommonMethod.getNoInternetFullCallDuration(app)}) {
            assertEquals("", value);
        }
        // The newest history row is that call, now status 1 and charged 20: 2 billed minutes at
        // the 10/min shown on the dashboard.
        JsonObject call = post("CounsellorsApi/counsCallHistory").getAsJsonArray("call_history").get(0).getAsJsonObject();
        assertEquals("1", call.get("status").getAsString());
        assertEquals("20", call.get("total_call_amount").getAsString());
        assertTrue(call.get("name").getAsString().startsWith("Ravi"));
    }

    /**
     * Writes the five preference keys that home reads back as an unsent call-end report. 01:30 is
     * the shown duration and 2 the billed minutes.
     */
    private void keepReport(String callId) {
        CommonMethod.saveLoginPreferences(app, "NO_INTERNET_CALL_ID", callId);
        CommonMethod.saveLoginPreferences(app, "NO_INTERNET_REQUESTED_MINUTES", "5");
        CommonMethod.saveLoginPreferences(app, "NO_INTERNET_CALL_STATUS", "pick");
        CommonMethod.saveLoginPreferences(app, "NO_INTERNET_CALL_DURATION", "2");
        CommonMethod.saveLoginPreferences(app, "NO_INTERNET_FULL_CALL_DURATION", "01:30");
    }
}
