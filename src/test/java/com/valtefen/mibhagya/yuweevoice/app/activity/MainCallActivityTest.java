/*
 * Drives MainCallActivity through the calling SDK's remote side, which answers, rejects, times out
 * or hangs up. The test clock moves a second at a time so the call chronometer ticks. Each way a
 * call ends is checked through the callEnd report the server got and the resulting history row and
 * wallet. Billed minutes round up but are capped at the minutes requested, and a call ended in the
 * background claims the full request. A hang-up without network keeps the report, and destroy
 * hands it to SendCallTime.
 */
package com.valtefen.mibhagya.yuweevoice.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.valtefen.mibhagya.AppHarness;
import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.activity.SliderActivity;
import com.valtefen.mibhagya.utils.CommonMethod;
import com.valtefen.mibhagya.utils.SendCallTime;
import com.google.gson.JsonObject;
import com.telretia.sdk.CallManager;
import com.telretia.sdk.RemoteParty;
import com.telretia.sdk.Telretia;
import com.telretia.sdk.enums.AudioOutputType;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

public class MainCallActivityTest extends AppHarness {

    private static void answer() {
        // The remote party picks up, and idle runs what that posted before the test checks the
        // connected state.
        RemoteParty.answer();
        idle();
    }

    /** Lets the clock run second by second, as the call timer ticks, and a little more. */
    private static void talk(int seconds) {
        // One-second steps let each timer tick fire in turn rather than jumping the clock once,
        // and the extra 100 ms covers a tick due exactly at the end.
        for (int second = 0; second < seconds; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private Map<String, String> report() {
        // Null until the server has received a callEnd request.
        return server.lastForm("/API/CounsellorsApi/callEnd");
    }

    private JsonObject lastCall() throws Exception {
        // Entry 0 of the history is taken as the call just made.
        return post("CounsellorsApi/counsCallHistory").getAsJsonArray("call_history").get(0).getAsJsonObject();
    }

    @Test
    public void aCallConnectsRunsAndIsHungUpIntoHistoryAndWallet() throws Exception {
        signIn();
        MainCallActivity screen = call("5").get();
        answer();
        assertEquals(View.VISIBLE, MainCallActivity.chronometer.getVisibility());
        assertEquals("pick", MainCallActivity.callStatus);
        talk(70);
        String shown = MainCallActivity.chronometer.getText().toString();
        // After 70 seconds the chronometer reads 01:10 or a second later, so only the 01:1 prefix
        // is checked.
        assertTrue(shown, shown.startsWith("01:1"));
        assertEquals("Ravi Kumar", MainCallActivity.tvChromoter.getText().toString());

        click(screen, R.id.iv_end);
        assertEquals("Call ended!", ShadowToast.getTextOfLatestToast());
        assertEquals("pick", report().get("call_status"));
        // 70 seconds rounds up to 2 billed minutes.
        assertEquals("2", report().get("call_duration"));
        assertEquals(shown, report().get("full_call_duration"));
        next(SliderActivity.class);
        assertEquals("1", lastCall().get("status").getAsString());
        assertEquals("20", lastCall().get("total_call_amount").getAsString());
        // 2 minutes at 10/min gives 20, taking total earnings from the 100 on the dashboard to
        // 120.
        assertEquals("120", post("CounsellorsApi/counsellorWallet", "duration", "").get("total_earn").getAsString());
    }

    @Test
    public void rejectTimeoutRemoteEndAndRingingHangUpReportTheirStatus() throws Exception {
        signIn();
        // Each row is {how the call ends, expected call_status, expected history status}. A
        // hang-up after 20 seconds of talk is reported as pick with status 1, while every
        // unanswered ending gives status 2.
        String[][] outcomes = {{"reject", "reject", "2"}, {"noAnswer", "notpick", "2"}, {"hangUp", "pick", "1"}, {"local", "notpick", "2"}};
        for (String[] outcome : outcomes) {
            MainCallActivity screen = call("5").get();
            if (outcome[0].equals("reject")) {
                RemoteParty.reject();
            } else if (outcome[0].equals("noAnswer")) {
                RemoteParty.noAnswer();
            } else if (outcome[0].equals("hangUp")) {
                answer();
                talk(20);
                RemoteParty.hangUp();
            } else {
                // Pressing end while the call still rings counts as notpick.
                screen.findViewById(R.id.iv_end).performClick();
            }
            idle();
            assertEquals(outcome[0], outcome[1], report().get("call_status"));
            assertEquals(outcome[0], outcome[2], lastCall().get("status").getAsString());
            next(SliderActivity.class);
        }
    }

    @Test
    public void anUnansweredCallIsHungUpAfterThirtySeconds() {
        signIn();
        call("5");
        // No report exists at 29 seconds. The next two seconds cross the 30-second limit, and the
        // screen ends the call itself.
        talk(29);
        assertEquals(null, report());
        talk(2);
        assertTrue(ShadowToast.showedToast("Call not connected. Please try again later !"));
        assertEquals("notpick", report().get("call_status"));
    }

    @Test
    public void aCallEndedBeforeItIsAnsweredLeavesNoPickTimerBehind() {
        signIn();
        ActivityController<MainCallActivity> screen = call("5");
        click(screen.get(), R.id.iv_end);
        // The call is ended and the screen destroyed before 30 seconds pass, so no timeout toast
        // may follow during the next 31 seconds.
        screen.destroy();
        talk(31);
        assertFalse(ShadowToast.showedToast("Call not connected. Please try again later !"));
    }

    @Test
    public void durationRoundsUpToTheNextMinuteButNotPastTheRequestedMinutes() {
        signIn();
        // Both cases request 2 minutes. 45 s shows 00: and bills 1 minute. 125 s shows 02: and
        // would round up to 3 but is capped at 2.
        String[][] cases = {{"45", "00:", "1"}, {"125", "02:", "2"}};
        for (String[] c : cases) {
            MainCallActivity screen = call("2").get();
            answer();
            talk(Integer.parseInt(c[0]));
            click(screen, R.id.iv_end);
            assertTrue(report().get("full_call_duration").startsWith(c[1]));
            assertEquals(c[2], report().get("call_duration"));
            next(SliderActivity.class);
        }
    }

    @Test
    public void inTheBackgroundTheReportClaimsTheRequestedMinutes() {
        signIn();
        MainCallActivity screen = call("5").get();
        answer();
        talk(10);
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // With no foreground process the report claims the full 5 requested minutes, as 05 and
        // 05:00, instead of the 10 seconds talked.
        shadowOf(activityManager).setProcesses(Collections.emptyList());
        click(screen, R.id.iv_end);
        assertEquals("05", report().get("call_duration"));
        assertEquals("05:00", report().get("full_call_duration"));
    }

    @Test
    public void aFailedHangUpKeepsTheReportAndDestroyHandsItToSendCallTime() throws Exception {
        signIn();
        ActivityController<MainCallActivity> controller = call("5");
        String callId = controller.get().getIntent().getStringExtra("CALL_ID");
        answer();
        talk(40);
        String shown = MainCallActivity.chronometer.getText().toString();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Without network the end request fails. The screen still finishes and keeps the report in
        // preferences, and the server gets nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(controller.get(), R.id.iv_end);
        assertEquals("An error occurred to end call!", ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().isFinishing());
        assertEquals(callId, CommonMethod.getNoInternetCallId(app));
        assertEquals("pick", CommonMethod.getNoInternetCallStatus(app));
        // 40 seconds rounds up to 1 billed minute.
        assertEquals("1", CommonMethod.getNoInternetCallDuration(app));
        assertEquals(shown, CommonMethod.getNoInternetFullCallDuration(app));
        assertEquals(null, report());

        // The network is restored before destroy, so the handed-over service can reach the server.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        controller.destroy();
        // Other services may be queued ahead, so the loop walks the started services until it
        // finds SendCallTime's intent.
        Intent handedOver = shadowOf(app).getNextStartedService();
        while (!handedOver.getComponent().getClassName().equals(SendCallTime.class.getName())) {
            handedOver = shadowOf(app).getNextStartedService();
        }
        // Robolectric only records started services, so SendCallTime is built and run with that
        // intent by hand.
        Robolectric.buildService(SendCallTime.class, handedOver).create().startCommand(0, 1);
        idle();
        assertEquals(callId, report().get("callId"));
        assertEquals("1", report().get("call_duration"));
        assertEquals("1", lastCall().get("status").getAsString());
    }

    @Test
    public void togglesSwitchCameraAndBackAsksBeforeHangingUp() {
        signIn();
        MainCallActivity screen = call("5").get();
        // Each box maps to an SDK state: a checked audio box mutes, a checked speaker box routes
        // output to SPEAKER, and a checked video box disables video.
        CallManager sdk = Telretia.getInstance().getCallManager();
        ((CheckBox) screen.findViewById(R.id.audio)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.speaker)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.video)).setChecked(false);
        assertFalse(sdk.isAudioEnabled());
        assertEquals(AudioOutputType.SPEAKER, sdk.getAudioOutputType());
        ((CheckBox) screen.findViewById(R.id.video)).setChecked(true);
        assertFalse(sdk.isVideoEnabled());
        // The switch-camera item moves the SDK off the front camera.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_switch_camera));
        assertFalse(sdk.isFrontCamera());

        // Back asks first and reports nothing until OK. A call that was never answered is then
        // reported as notpick.
        screen.onBackPressed();
        assertEquals("Are you sure ? Your call will disconnected. ", alertMessage());
        assertEquals(null, report());
        pressAlertOk();
        assertEquals("notpick", report().get("call_status"));
    }
}
