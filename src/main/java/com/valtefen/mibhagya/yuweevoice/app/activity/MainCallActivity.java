/*
 * Runs the screen for an outgoing voice call and reports how the call ended to the backend.
 * onCreate plays a ringback tone, starts a 30-second no-answer timer, takes a partial wake lock
 * and a keep-alive service, and sets up the call SDK for audio only. Whether the call ends by
 * local hangup, by the other side, by rejection or by timeout, each path stops the tone and runs
 * CallEndApi. That posts the call status and a minute count read from the chronometer. Static
 * fields (callStatus, chronometer, userName, the tones and the timer) are shared with other
 * classes. onDestroy sends the same figures again through a service.
 */
package com.valtefen.mibhagya.yuweevoice.app.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.activity.SliderActivity;
import com.valtefen.mibhagya.databinding.ActivityMainCallBinding;
import com.valtefen.mibhagya.push.NotificationUtils;
import com.valtefen.mibhagya.responseparsers.CallEndResponseParser;
import com.valtefen.mibhagya.services.HttpUtility;
import com.valtefen.mibhagya.utils.CommonMethod;
import com.valtefen.mibhagya.utils.SendCallTime;
import com.valtefen.mibhagya.utils.WakeService;
import com.valtefen.mibhagya.yuweevoice.app.singleton.CallImpl;
import com.valtefen.mibhagya.yuweevoice.app.utils.DialogUtils;
import com.valtefen.mibhagya.yuweevoice.app.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.telretia.sdk.Telretia;
import com.telretia.sdk.TelretiaCallActivity;
import com.telretia.sdk.enums.AudioOutputType;
import com.telretia.sdk.listener.CallHangupEventListener;
import com.telretia.sdk.model.CallConfig;
import com.telretia.sdk.view.TelretiaVideoView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Receives end, reject and timeout events from the CallImpl singleton, toggle changes from the
 * control bar, and end-button clicks.
 */
public class MainCallActivity extends TelretiaCallActivity implements CallImpl.CallEndListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private ActivityMainCallBinding viewBinding = null;
    public ProgressDialog pDialog;
    private String callId;
    private String userUserId;
    private String callMinutes;
    private String mResponce;
    private int total_duration;
    /**
     * Sent to the backend as call_status; this class sets "notpick" or "reject", and the value is
     * saved for the offline case in the hangup error path.
     */
    public static String callStatus = "notpick";
    /**
     * Static so that code outside this activity can reach the view; it is only assigned in
     * getData, so any use before getData runs finds it null.
     */
    public static Chronometer chronometer;
    public static TextView tvChromoter;
    private boolean isScreenSharingActive = false;
    Uri path = Uri.parse("android.resource://com.valtefen.mibhagya/raw/tring");
    public static Ringtone ringtoneSound ;
    public static Ringtone ringtoneSoundBell;
    public static String userName;
    public static String workDoneFlag = "";
    private PowerManager.WakeLock wakeLock;
    /**
     * Makes the first chronometer tick replace the "Calling <name>" label just once.
     */
    String flagTick = "0";
    public static String internetFluctuate = "0";

    private WakeService wakeService;
    Intent mServiceIntent;

    // Hangs up the outgoing call if it is not picked up within 30 seconds.
    public static CountDownTimer callPickTimer = new CountDownTimer(30000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Posting to the main looper keeps the toast, ringtone and dialog work on the UI
            // thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Utils.showToast("Call not connected. Please try again later !");
                    callStatus = "notpick";
                    if (ringtoneSoundBell != null) {
                        ringtoneSoundBell.stop();
                    }
                    // The hangup is reported through the listener from callHangupListener, which
                    // then runs CallEndApi.
                    Telretia.getInstance().getCallManager().hangUpCall();
                    DialogUtils.cancelDialog();
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_main_call);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The ringback tone is a raw resource of the app package; getRingtone may return null, so
        // the tone is only played and stopped after a null check.
        ringtoneSoundBell = RingtoneManager.getRingtone(this, path);

        if(ringtoneSoundBell != null){
            ringtoneSoundBell.play();
        }

        callPickTimer.start();
        internetFluctuate = "0";
        // callStatus is static: a new call is not picked until CallImpl reports the connect.
        callStatus = "notpick";

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag");

        // Acquired with no timeout, so the matching release in onDestroy is the only thing that
        // frees it.
        wakeLock.acquire();


        wakeService = new WakeService();
        mServiceIntent = new Intent(this, wakeService.getClass());
        // Starts the keep-alive service only when a service of that class is not already listed as
        // running.
        if (!isMyServiceRunning(wakeService.getClass())) {
            startService(mServiceIntent);
        }

        // The call manager is set up for a 48 sample rate with video off before any listener is
        // attached; the audio goes to the earpiece at the end of onCreate.
        CallConfig callConfig = new CallConfig();
        callConfig.setAudioSampleRate(48);
        Telretia.getInstance().getCallManager().init(callConfig);
        Telretia.getInstance().getCallManager().setVideoEnabled(false);
        Telretia.getInstance().getCallManager().stopVideoSource();
        callHangupListener();
        CallImpl.getInstance().setCallEndListener(this);
        initClicks();
        // getData assigns the static chronometer and label, so it must run before the chronometer
        // calls below.
        getData();
        chronometer.setVisibility(View.INVISIBLE);

        // The first tick means the call timer is running, so the no-answer timer is cancelled and
        // the label switches from "Calling <name>" to the plain name.
        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                callPickTimer.cancel();
                if(flagTick.equals("0")){
                    tvChromoter.setText(userName);
                    flagTick = "1";
                }

            }
        });

        Telretia.getInstance().getCallManager().setAudioOutputType(AudioOutputType.EARPIECE);

        setSupportActionBar(viewBinding.toolbar);
    }


    /**
     * Scans every running service the ActivityManager returns and matches on the fully qualified
     * class name; the first match returns true.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i("Service status", "Running");
                return true;
            }
        }
        Log.i("Service status", "Not running");
        return false;
    }

    @Override
    public void onBackPressed() {
        showAlert("Are you sure ? Your call will disconnected. ",MainCallActivity.this);


    }

    public void showAlert(String message, Activity activity) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setMessage(message).setCancelable(true)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // The progress dialog is shown and cancelled straight away; the
                                // listener callbacks cancel it again when the hangup result
                                // arrives.
                                DialogUtils.showDialog(MainCallActivity.this, "Hanging up...");
                                Telretia.getInstance().getCallManager().hangUpCall();
                                DialogUtils.cancelDialog();

                            }
                        });
        try {
            alertDialogBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the call id, the requested minutes and the callee name from the launching intent. It
     * binds the timer views and stores the name and minutes in preferences.
     */
    private void getData() {

        chronometer = findViewById(R.id.chronometer);
        tvChromoter = findViewById(R.id.tvChromoter);

        Intent intent = this.getIntent();
        userUserId = intent.getStringExtra("USERS_USER_ID");
        callId = intent.getStringExtra("CALL_ID");
        callMinutes = intent.getStringExtra("CALL_MINUTES");
        userName = intent.getStringExtra("CALL_NAME");
        tvChromoter.setText("Calling "+userName);
        CommonMethod.saveLoginPreferences(MainCallActivity.this, "CALL_NAME", userName);
        CommonMethod.saveLoginPreferences(MainCallActivity.this, "CALL_MINUTES", callMinutes);
        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/Poppins-Medium.ttf");
        tvChromoter.setTypeface(custom_font);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The loading dialog cannot be cancelled by the user; CallEndAsync shows and hides it
        // around the backend request.
        pDialog.setCancelable(false);
        System.out.println("userId"+userUserId);
    }


    private void initClicks() {
        viewBinding.incControl.audio.setOnCheckedChangeListener(this);
        viewBinding.incControl.speaker.setOnCheckedChangeListener(this);
        viewBinding.incControl.video.setOnCheckedChangeListener(this);
        viewBinding.incControl.ivEnd.setOnClickListener(this);
        viewBinding.incControl.ivPlus.setOnClickListener(this);
    }

    @Override
    protected TelretiaVideoView setRemoteVideoView() {
        return viewBinding.videoViewRemote;
    }

    @Override
    protected TelretiaVideoView setLocalVideoView() {
        return viewBinding.videoViewLocal;
    }

    /**
     * Registers the SDK hangup callbacks: success reports the end to the backend, while an error
     * stores the call figures for a later send and closes the screen.
     */
    private void callHangupListener() {
        Telretia.getInstance().getCallManager().setCallHangupEventListener(new CallHangupEventListener() {
            @Override
            public void onCallHangUpSuccess() {
                DialogUtils.cancelDialog();
                stopRingtone();
                Utils.showToast("Call ended!");
                CallEndApi();
            }

            @Override
            public void onError(String errorMessage) {
                DialogUtils.cancelDialog();
                stopRingtone();
                // These NO_INTERNET_* keys keep the unsent call report; CallEndAsync clears them
                // after a 200 response.
                CommonMethod.saveLoginPreferences(MainCallActivity.this, "NO_INTERNET_CALL_ID", callId);
                CommonMethod.saveLoginPreferences(MainCallActivity.this, "NO_INTERNET_REQUESTED_MINUTES", callMinutes);
                CommonMethod.saveLoginPreferences(MainCallActivity.this, "NO_INTERNET_CALL_STATUS", callStatus);
                // The minute count is only computed while the app is in the foreground, using the
                // same round-up rule as CallService2.
                if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
                    String[] parts = chronometer.getText().toString().split(":");
                    String part1 = parts[0];
                    System.out.println("Not internet printed parts"+part1);
                    System.out.println("Not internet printed Call minutes"+callMinutes);
                    if (Integer.parseInt(part1) == Integer.parseInt(callMinutes)) {
                        total_duration = Integer.parseInt(part1);
                    } else {
                        total_duration = Integer.parseInt(part1) + 1;
                    }
                    CommonMethod.saveLoginPreferences(MainCallActivity.this, "NO_INTERNET_CALL_DURATION", String.valueOf(total_duration));
                    CommonMethod.saveLoginPreferences(MainCallActivity.this, "NO_INTERNET_FULL_CALL_DURATION", chronometer.getText().toString());
                    System.out.println("FullCallDurationFore"+CommonMethod.getNoInternetFullCallDuration(MainCallActivity.this));
                }
                Utils.showToast("An error occurred to end call!");
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.call, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_switch_camera) {
            Telretia.getInstance().getCallManager().switchCamera();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The audio and video toggles mean "off" when checked, so the SDK gets the inverted state; the
     * speaker toggle picks speaker when checked, otherwise earpiece.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.audio:
                Telretia.getInstance().getCallManager().setAudioEnabled(!isChecked);
                break;
            case R.id.video:
                Telretia.getInstance().getCallManager().setVideoEnabled(!isChecked);
                break;
            case R.id.speaker:
                if (isChecked)
                    Telretia.getInstance().getCallManager().setAudioOutputType(AudioOutputType.SPEAKER);
                else
                    Telretia.getInstance().getCallManager().setAudioOutputType(AudioOutputType.EARPIECE);
                break;


        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // The end button goes through the same hangup listener as the back-press dialog, which
            // reports the call end.
            case R.id.iv_end:

                DialogUtils.showDialog(this, "Hanging up...");
                Telretia.getInstance().getCallManager().hangUpCall();

                break;
        }
    }

    @Override
    public void onCallEnded(JSONObject data) {
        Utils.log("Call ended by other user !");
        stopRingtone();
        CallEndApi();
    }

    private void stopRingtone(){
        if(ringtoneSoundBell != null){
            ringtoneSoundBell.stop();
        }
    }

    @Override
    public void onCallRejected() {
        Utils.showToast("Call rejected!");
        callStatus = "reject";
        stopRingtone();
        CallEndApi();
    }

    @Override
    public void onCallTimeout() {
        Utils.showToast("User didn't pick up the call!");
        callStatus = "notpick";
        stopRingtone();
        CallEndApi();
    }

    @Override
    protected void onDestroy() {
        Log.e("DEVLOG", "Main Call Activity OnDestroy");
        CallImpl.getInstance().removeCallEndListener(this);
        // the pick timer must not hang up a later call once this screen is gone
        callPickTimer.cancel();
        System.out.println("callId"+callId);
        Telretia.getInstance().getCallManager().hangUpCall();

        Intent intent = new Intent(MainCallActivity.this, SendCallTime.class);
        intent.putExtra("callId", callId);
        intent.putExtra("requested_minute", callMinutes);
        intent.putExtra("call_status", callStatus);
        String[] parts = chronometer.getText().toString().split(":");
        String part1 = parts[0];
        // For example, a chronometer of "04:37" with callMinutes "5" gives 4, which differs from
        // 5, so 5 is sent; "05:00" with "5" sends 5.
        if (Integer.parseInt(part1) == Integer.parseInt(callMinutes)) {
            total_duration = Integer.parseInt(part1);
        } else {
            total_duration = Integer.parseInt(part1) + 1;
        }
        intent.putExtra("call_duration", String.valueOf(total_duration));
        intent.putExtra("full_call_duration", chronometer.getText().toString());
        startService(intent);

        // Releases the wake lock and stops the keep-alive service that onCreate started.
        wakeLock.release();
        stopService(mServiceIntent);
        wakeService.onDestroy();


        super.onDestroy();
    }

    /**
     * Freezes and hides the timer so the duration read later matches the end of the call. It then
     * sends the report off the UI thread, or shows a network alert when the device is offline.
     */
    private void CallEndApi() {
        chronometer.setVisibility(View.INVISIBLE);
        chronometer.stop();
        if (CommonMethod.isOnline(MainCallActivity.this)) {
            new CallEndAsync().execute();
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), MainCallActivity.this);
        }


    }


    /**
     * doInBackground only fills mResponce through CallService2; onPostExecute parses it on the UI
     * thread and chooses where to go next.
     */
    private class CallEndAsync extends AsyncTask<String, Void, String> {
        private CallEndResponseParser callEndResponseParser;

        protected void onPreExecute() {
            if (!MainCallActivity.this.isFinishing()) {
                showProgressDialog();
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            CallService2();
            return null;
        }

        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog is only touched while the activity is still live, which avoids showing or
            // dismissing it on a finishing window.
            if (!MainCallActivity.this.isFinishing()) {
                hideProgressDialog();
            }

            // If nothing was read, mResponce is still null and the parser result stays null, which
            // leads to the network-error alert below.
            Gson gson = new Gson();
            try {
                callEndResponseParser = gson.fromJson(mResponce, CallEndResponseParser.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            if (callEndResponseParser != null) {
                // A 200 clears every stored offline call field, so no pending report remains, and
                // returns to SliderActivity.
                if (callEndResponseParser.responseCode.equals("200")) {
                    CommonMethod.saveLoginPreferences(MainCallActivity.this, "NO_INTERNET_CALL_ID", "");
                    CommonMethod.saveLoginPreferences(MainCallActivity.this, "NO_INTERNET_REQUESTED_MINUTES","");
                    CommonMethod.saveLoginPreferences(MainCallActivity.this, "NO_INTERNET_CALL_STATUS",  "");
                    CommonMethod.saveLoginPreferences(MainCallActivity.this, "NO_INTERNET_CALL_DURATION",  "");
                    CommonMethod.saveLoginPreferences(MainCallActivity.this, "NO_INTERNET_FULL_CALL_DURATION",  "");
                    Intent intent = new Intent(MainCallActivity.this, SliderActivity.class);
                    startActivity(intent);
                    finish();


                } else if (callEndResponseParser.responseCode.equals("401")) {
                    String message = callEndResponseParser.responseMessage;
                    CommonMethod.showLogoutAlert(message, MainCallActivity.this);
                } else {
                    CommonMethod.showAlert(callEndResponseParser.responseMessage.trim(), MainCallActivity.this);
                }
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), MainCallActivity.this);
            }
        }
    }


    private void showProgressDialog() {
        if (pDialog != null) {
            pDialog.show();
        }
    }

    private void hideProgressDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }

    /**
     * Called on the AsyncTask worker thread; it builds the callEnd form fields and leaves the
     * first response line in mResponce.
     */
    public void CallService2() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", CommonMethod.getUserId(this));
        params.put("hash_token", CommonMethod.getToken(this));
        params.put("callId", callId);
        params.put("requested_minute", callMinutes);
        params.put("call_status", callStatus);
        if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
            // The text before the first colon of the chronometer is taken as whole minutes.
            String[] parts = chronometer.getText().toString().split(":");
            String part1 = parts[0];

            // Elapsed minutes are rounded up unless they already reach the requested minutes
            if (Integer.parseInt(part1) == Integer.parseInt(callMinutes)) {
                total_duration = Integer.parseInt(part1);
            } else {
                total_duration = Integer.parseInt(part1) + 1;
            }
           params.put("call_duration", String.valueOf(total_duration));
            params.put("full_call_duration", chronometer.getText().toString());
        } else {
            // In the background the requested minutes are reported as the duration. For example,
            // "5" becomes "05", with a full duration of "05:00".
            if (callMinutes.length() == 1) {
                callMinutes = "0" + callMinutes;
            }
            params.put("call_duration", callMinutes);
            params.put("full_call_duration", callMinutes + ":00");
        }


        // A copy without hash_token is printed, so the token does not reach the log.
        Map<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("hash_token");
        System.out.println("ParamsEnd" + loggedParams);


        try {
            HttpUtility.sendPostRequest("https://backend.example/API/CounsellorsApi/callEnd", params, this);
            // Only the first response line is kept, and the connection is closed whether or not a
            // line was read.
            String[] result = HttpUtility.readMultipleLinesRespone();
            if (result.length > 0) {
                mResponce = result[0];
                System.out.println("Response " + mResponce);
                HttpUtility.disconnect();
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
    }

}
