package com.valtefen.mibhagya;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtefen.mibhagya.activity.SliderActivity;
import com.valtefen.mibhagya.auth.LoginActivity;
import com.valtefen.mibhagya.push.MyFirebaseMessagingService;
import com.valtefen.mibhagya.services.HttpUtility;
import com.valtefen.mibhagya.utils.CommonMethod;
import com.valtefen.mibhagya.yuweevoice.app.activity.MainCallActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.suke.widget.SwitchButton;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs the app against a fresh backend stand-in per test. Requests run as soon as a screen starts
 * them; their results, like every other posted main-thread work, wait for idle().
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    protected static final String MOBILE = "9876543210";
    protected static final String PASSWORD = "secret1";

    protected BackendServer server;
    protected Application app;

    @Before
    public void startBackend() {
        server = BackendServer.start(0);
        System.setProperty(HttpUtility.SERVER_PROPERTY, server.url());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        System.clearProperty(HttpUtility.SERVER_PROPERTY);
        server.stop();
    }

    /** Points the app at a port where nothing listens, so each request fails as when offline. */
    protected static void serverDown() {
        System.setProperty(HttpUtility.SERVER_PROPERTY, "http://127.0.0.1:1");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(app, type));
    }

    /** Opens the activity that the app started last, after checking that it is of this type. */
    protected <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Signs in as the seed counsellor through the launcher and returns the home screen. */
    protected SliderActivity signIn() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.etMobile, MOBILE);
        type(login, R.id.etPassword, PASSWORD);
        click(login, R.id.tvLogin);
        return next(SliderActivity.class);
    }

    /** Sets a SwitchButton and lets its animation end, which is when it takes the new state. */
    protected static void setSwitch(SwitchButton switchButton, boolean checked) {
        switchButton.setChecked(checked);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A call to this client that the backend records as picked, lasting these whole minutes. */
    protected void pickedCall(String clientId, String minutes, String fullDuration) throws IOException {
        String callId = post("CounsellorsApi/callUser", "reciever_id", clientId, "call_type", "audio").get("callId").getAsString();
        post("CounsellorsApi/callEnd", "callId", callId, "requested_minute", "5", "call_status", "pick",
                "call_duration", minutes, "full_call_duration", fullDuration);
    }

    /** Delivers a call-request push as the messaging service gets it. */
    protected static void push(String clientId, String name, String mobile, String minutes) {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("backend@push").addData("user_id", clientId).addData("name", name)
                .addData("user_mobile", mobile).addData("total_minute", minutes).addData("call_type", "audio").build());
        idle();
    }

    /**
     * With a home screen open and the app in front, a call request from client 101 for these
     * minutes; "Notify" on its popup runs callUser and the calling SDK: returns the call screen.
     */
    protected ActivityController<MainCallActivity> call(String minutes) {
        push("101", "Ravi Kumar", "9000000101", minutes);
        shownDialogWith(R.id.tvNotify).findViewById(R.id.tvNotify).performClick();
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainCallActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MainCallActivity> controller = Robolectric.buildActivity(MainCallActivity.class, intent).setup();
        // Robolectric leaves the window's visibility at GONE, where a device shows it; the call
        // timer (a Chronometer) runs only in a visible window.
        controller.get().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        idle();
        return controller;
    }

    /** Picks a drawer entry of the home screen, as a tap on it does. */
    protected static void drawer(SliderActivity home, int itemId) {
        NavigationView navigationView = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(navigationView.getMenu().findItem(itemId));
        idle();
    }

    /** Taps a bottom-bar tab of the home screen and returns the view of the fragment it shows. */
    protected static View tab(SliderActivity home, int itemId) {
        home.findViewById(R.id.navigation).findViewById(itemId).performClick();
        idle();
        return shownFragment(home);
    }

    /** Taps a bottom-bar tab and leaves its fragment before the reply to its request comes in. */
    protected static Fragment leaveBeforeReply(SliderActivity home, int itemId) {
        home.findViewById(R.id.navigation).findViewById(itemId).performClick();
        FragmentManager manager = home.getSupportFragmentManager();
        manager.executePendingTransactions();
        Fragment left = manager.findFragmentById(R.id.content_main);
        manager.beginTransaction().remove(left).commitNow();
        idle();
        return left;
    }

    protected static View shownFragment(SliderActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_main).getView();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays out a list so that its rows exist, and returns it. */
    protected static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static String alertMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    /** The latest dialog shown that holds this view (a progress dialog may have come after it). */
    protected static Dialog shownDialogWith(int viewId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(viewId) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    protected static void pressAlertOk() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Posts to the backend as the stored session, e.g. post("CounsellorsApi/callUser", "reciever_id", "101"). */
    protected JsonObject post(String method, String... fields) throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("userId", CommonMethod.getUserId(app));
        params.put("hash_token", CommonMethod.getToken(app));
        for (int i = 0; i < fields.length; i += 2) {
            params.put(fields[i], fields[i + 1]);
        }
        HttpUtility.sendPostRequest("http://backend/API/" + method, params, app);
        return JsonParser.parseString(HttpUtility.readMultipleLinesRespone()[0]).getAsJsonObject();
    }
}
