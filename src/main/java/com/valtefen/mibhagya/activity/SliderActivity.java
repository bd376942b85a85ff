/*
 * Hosts the post-login screen: the drawer and the bottom bar each swap a fragment into
 * content_main through populateView, and each marks the matching item in the other. A call request
 * can arrive in the launching intent, in a later intent, or as a broadcast inside the app. The
 * request is copied into shared fields and shown in a dialog. On accept, StartCallAsync runs
 * CallService off the main thread, then parses the reply left in mResponce; on "200" it asks
 * Telretia to set up an audio call and opens MainCallActivity. Logout uses the same path through
 * LogoutAsync, CallService2 and mLogoutResponce, and location fixes are written to the login
 * preferences.
 */
package com.valtefen.mibhagya.activity;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.auth.LoginActivity;
import com.valtefen.mibhagya.fragment.AboutMeFragment;
import com.valtefen.mibhagya.fragment.CallHistoryFragment;
import com.valtefen.mibhagya.fragment.HomeFragment;
import com.valtefen.mibhagya.responseparsers.StartCallResponseParser;
import com.valtefen.mibhagya.services.HttpUtility;
import com.valtefen.mibhagya.utils.CommonMethod;
import com.valtefen.mibhagya.yuweevoice.app.activity.MainCallActivity;
import com.valtefen.mibhagya.yuweevoice.app.app.AppData;
import com.valtefen.mibhagya.yuweevoice.app.utils.CallNotification;
import com.valtefen.mibhagya.yuweevoice.app.utils.DialogUtils;
import com.valtefen.mibhagya.yuweevoice.app.utils.Utils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telretia.sdk.Telretia;
import com.telretia.sdk.enums.MediaType;
import com.telretia.sdk.listener.OnSetUpCallListener;
import com.telretia.sdk.model.CallParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ru.nikartm.support.ImageBadgeView;

/**
 * Main screen after login. It hosts the drawer and the bottom bar, swaps fragments into
 * content_main, saves location fixes to the login preferences and starts one-to-one calls through
 * Telretia.
 */
public class SliderActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, LocationListener {
    private Fragment fragment;
    private TextView toolbar_title;
    /**
     * Static, so the badge can be reached without an instance. It is reassigned on every onCreate
     * and cleared when the user opens notifications.
     */
    public static ImageBadgeView ivNotification;
    /**
     * Static. It is assigned in getIDHeaderData, and onCreate shows or hides it from the stored
     * verification flag.
     */
    public static ImageView ivVerified;
    /**
     * The first response line of the logout request. CallService2 writes it on a worker thread and
     * LogoutAsync.onPostExecute reads it on the main thread.
     */
    private String mLogoutResponce;
    private View headerView;
    private ImageView ivProfile;
    private TextView tvName, tvEmail, tvPhone;
    public ProgressDialog pDialog;
    /**
     * The first response line of the start-call request. CallService writes it in the background
     * and StartCallAsync.onPostExecute parses it.
     */
    private String mResponce;
    /**
     * The call id from a "200" start-call reply, forwarded to MainCallActivity as CALL_ID.
     */
    private String callId;
    BottomNavigationView bottomNavigationView;
    DisplayImageOptions options;
    private String verCode;
    protected ImageLoader imageLoader;
    /**
     * It starts as "" and is normalised back to "" when the extra is missing, so the equals check
     * in onCreate cannot hit null.
     */
    private String comingFrom = "";
    /**
     * Played when a broadcast request arrives, and stopped on Ignore or on a successful start-call
     * reply.
     */
    public Ringtone ringtoneSound2 = null;
    Uri path = Uri.parse("android.resource://com.valtefen.mibhagya/raw/ringtone");
    private Dialog dialog1;
    /**
     * The fields from here down to callType hold the latest call request. Each new intent or
     * broadcast overwrites them, and CallService and startCallActivity read whatever is current
     * when they run.
     */
    private String totalMinutes;
    private String userName;
    private String userMobile;
    private String userId;
    private String callType;
    private LocationManager locationManager;
    /**
     * Both stay false if isProviderEnabled throws, so that provider is then skipped.
     */
    private boolean gps_enabled, network_enabled;
    Map<String, String> params;
    private BroadcastReceiver receiver;
    private NavigationView navigationView;

    @SuppressLint({"MissingInflatedId", "NewApi"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider);
        bottomNavigationView = findViewById(R.id.navigation);
        TextView tvVersion = findViewById(R.id.tvVersion);
        // One non-cancelable spinner shared by both async tasks through showProgressDialog and
        // hideProgressDialog.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        ringtoneSound2 = RingtoneManager.getRingtone(SliderActivity.this, path);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ivNotification = toolbar.findViewById(R.id.ivNotification);
        toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        // The connection state is only printed; nothing here depends on it.
        boolean isLog = Telretia.getInstance().getConnectionManager().isConnected();
        System.out.println("Connected : " + isLog);
        imageLoader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.person_img) // resource or drawable
                .showImageForEmptyUri(R.mipmap.person_img) // resource or drawable
                .showImageOnFail(R.mipmap.person_img) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Initialises the shared loader singleton; it must run before getIDHeaderData calls
        // displayImage below.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        try {
            // If the package lookup fails, verCode stays null and the label reads "Version :
            // null".
            verCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVersion.setText("Version : " + verCode);
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // With the indicator off, the toolbar shows toggl_icon, and the listener below opens the
        // drawer from the start edge by hand.
        toggle.setDrawerIndicatorEnabled(false);
        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(GravityCompat.START);
            }
        });
        toggle.setHomeAsUpIndicator(R.mipmap.toggl_icon);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // headerView must be set before getIDHeaderData, which finds the header views in it. That
        // call must also come before the setTypeface calls below, which use tvName, tvEmail and
        // tvPhone.
        headerView = navigationView.getHeaderView(0);
        getIDHeaderData();
        Intent i = getIntent();
        // These extras carry a call request when the screen is launched from a call notification.
        // Each is null when absent.
        comingFrom = i.getStringExtra("ComingFrom");
        totalMinutes = i.getStringExtra("total_minute");
        userName = i.getStringExtra("name");
        userMobile = i.getStringExtra("user_mobile");
        userId = i.getStringExtra("user_id");
        callType = i.getStringExtra("call_type");
        System.out.println("comingFrom" + comingFrom + totalMinutes);
        if (comingFrom == null) {
            comingFrom = "";
        }
        // set custom title
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ivNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the badge count before the notification list opens.
                ivNotification.setBadgeValue(0);
                Intent i = new Intent(SliderActivity.this, NotificationActivity.class);
                startActivity(i);
            }
        });
        Typeface TF = Typeface.createFromAsset(SliderActivity.this.getAssets(), "fonts/Poppins-Regular.ttf");
        Typeface TF2 = Typeface.createFromAsset(SliderActivity.this.getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface TF3 = Typeface.createFromAsset(SliderActivity.this.getAssets(), "fonts/Poppins-SemiBold.ttf");
        Typeface TF4 = Typeface.createFromAsset(SliderActivity.this.getAssets(), "fonts/Poppins-Medium.ttf");
        tvVersion.setTypeface(TF3);
        tvName.setTypeface(TF4);
        tvEmail.setTypeface(TF);

        toolbar_title.setTypeface(TF2);
        tvPhone.setTypeface(TF);
        // A null tint list shows the bottom-bar icons in their own colours instead of a tinted
        // state colour.
        bottomNavigationView.setItemIconTintList(null);
        getLocation();
        // "notification" opens on Call History and selects that bottom item, so the bar matches
        // the fragment. Any other value, including the normalised "", opens Home.
        if (comingFrom.equals("notification")) {
            fragment = new CallHistoryFragment();
            toolbar_title.setText("Call History");
            bottomNavigationView.setSelectedItemId(R.id.call_history);
            populateView();
        } else {
            fragment = new HomeFragment();
            toolbar_title.setText("Home");
            populateView();
        }
        // Only the exact stored value "1" shows the verified badge; any other string hides it.
        if (CommonMethod.getIdVerified(SliderActivity.this).equals("1")) {
            ivVerified.setVisibility(View.VISIBLE);
        } else {
            ivVerified.setVisibility(View.GONE);
        }
        // Registers the request receiver for this instance; onDestroy unregisters it.
        brForPopUp();
        showAutoStartDialog();
        // A call request from the call notification arrives in the intent.
        if (totalMinutes != null) {
            IncomingCallRequest(totalMinutes, userName, userMobile, userId);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when a new intent reaches this existing instance. Only the request fields are
        // refreshed and a dialog shown; the fragment and the tab stay as they are.
        comingFrom = intent.getStringExtra("ComingFrom");
        totalMinutes = intent.getStringExtra("total_minute");
        userName = intent.getStringExtra("name");
        userMobile = intent.getStringExtra("user_mobile");
        userId = intent.getStringExtra("user_id");
        callType = intent.getStringExtra("call_type");
        System.out.println("comingFrom" + comingFrom + totalMinutes);
        if (comingFrom == null) {
            comingFrom = "";
        }
        if (totalMinutes != null) {
            IncomingCallRequest(totalMinutes, userName, userMobile, userId);
        }
        super.onNewIntent(intent);
    }

    /**
     * Each case sets the title, replaces the fragment and checks the matching drawer item.
     * Returning false for any other id leaves the bottom selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    toolbar_title.setText("Home");
                    fragment = new HomeFragment();
                    populateView();
                    navigationView.setCheckedItem(R.id.home);
                    return true;

                case R.id.call_history:
                    toolbar_title.setText("Call History");
                    fragment = new CallHistoryFragment();
                    populateView();
                    navigationView.setCheckedItem(R.id.call_history);
                    return true;

                case R.id.about_me:
                    toolbar_title.setText("About Me");
                    fragment = new AboutMeFragment();
                    navigationView.setCheckedItem(R.id.about_me);
                    populateView();
                    return true;
            }
            return false;
        }
    };



    /**
     * Builds the receiver only once and reuses it. It is registered as not exported, so only
     * broadcasts from inside the app with the br_key_for_notification_bell_icon action reach it.
     */
    private void brForPopUp() {
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (ringtoneSound2 != null) {
                        ringtoneSound2.play();
                    }
                    // Overwrites the shared request fields, so when several broadcasts arrive, the
                    // last one decides who StartCallAsync calls.
                    totalMinutes = intent.getStringExtra("total_minute");
                    userName = intent.getStringExtra("name");
                    userMobile = intent.getStringExtra("user_mobile");
                    userId = intent.getStringExtra("user_id");
                    callType = intent.getStringExtra("call_type");
                    IncomingCallRequest(totalMinutes, userName, userMobile, userId);
                }
            };
        }
        ContextCompat.registerReceiver(this, receiver, new IntentFilter(getResources().getString(R.string.br_key_for_notification_bell_icon)), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * The parameters only fill the dialog text. The Accept path later reads the fields of the same
     * names, which the callers set first.
     */
    private void IncomingCallRequest(String totalMinutes, String userName, String userMobile, String userId) {
        dialog1 = new Dialog(SliderActivity.this);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the real size comes from the MATCH_PARENT window layout set
        // next.
        View dialogView = inflater.inflate(R.layout.incoming_call_request, null, false);
        dialog1.setCanceledOnTouchOutside(true);
        // setCancelable(false) runs last, so the dialog is left to its two buttons to close.
        dialog1.setCancelable(false);
        dialog1.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);
        dialog1.setContentView(dialogView);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.show();
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        TextView tvIncoming = dialogView.findViewById(R.id.tvIncoming);
        // Example: totalMinutes "10" gives "Are you ready to Call the user for 10 Minutes ?"; a
        // null value prints "null".
        tvTitle.setText("Are you ready to Call the user for " + totalMinutes + " Minutes ?");
        tvIncoming.setText("You have received a call request from " + userName);
        TextView tvNotify = dialogView.findViewById(R.id.tvNotify);
        TextView tvIgnore = dialogView.findViewById(R.id.tvIgnore);
        Typeface TF = Typeface.createFromAsset(SliderActivity.this.getAssets(), "fonts/Poppins-Regular.ttf");
        Typeface TF2 = Typeface.createFromAsset(SliderActivity.this.getAssets(), "fonts/Poppins-SemiBold.ttf");
        Typeface TF3 = Typeface.createFromAsset(SliderActivity.this.getAssets(), "fonts/Poppins-Medium.ttf");
        tvTitle.setTypeface(TF3);
        tvNotify.setTypeface(TF3);
        tvIgnore.setTypeface(TF3);
        tvIncoming.setTypeface(TF3);
        // Ignore closes the dialog and silences both this screen's ringtone and the one started by
        // CallNotification.
        tvIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                if (ringtoneSound2 != null) {
                    ringtoneSound2.stop();

                }
                if (CallNotification.ringtoneCallNotification != null) {
                    CallNotification.ringtoneCallNotification.stop();
                }
            }
        });
        // Accept checks connectivity first. The ringtones keep playing until a "200" reply arrives
        // in StartCallAsync.
        tvNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                if (CommonMethod.isOnline(SliderActivity.this)) {
                    new StartCallAsync().execute();
                } else {
                    CommonMethod.showAlert(getString(R.string.networkError_Message), SliderActivity.this);
                }
            }
        });

    }

    private void showProgressDialog() {
        if (pDialog != null)
            pDialog.show();
    }

    private void hideProgressDialog() {
        if (pDialog != null)
            pDialog.dismiss();
    }

    /**
     * The result travels through the mResponce field, not through the return value. doInBackground
     * always returns null and onPostExecute ignores its argument.
     */
    private class StartCallAsync extends AsyncTask<String, Void, String> {
        private StartCallResponseParser startCallResponseParser;

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            CallService();
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            hideProgressDialog();
            Gson gson = new Gson();
            try {
                // Gson returns null for a null input. So when CallService stored nothing, the
                // parser stays null and the network-error alert is shown.
                startCallResponseParser = gson.fromJson(mResponce, StartCallResponseParser.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (startCallResponseParser != null) {
                // responseCode is compared as a string. "401" shows the logout alert, and any
                // other code shows the server message trimmed.
                if (startCallResponseParser.responseCode.equals("200")) {
                    if (ringtoneSound2 != null) {
                        ringtoneSound2.stop();
                    }
                    if (CallNotification.ringtoneCallNotification != null) {
                        CallNotification.ringtoneCallNotification.stop();
                    }
                    callId = startCallResponseParser.callId;
                    if (CommonMethod.isOnline(SliderActivity.this)) {
                        // The invitee id is the requester's mobile number with a fixed server
                        // domain appended. Connectivity is checked again, since time may have
                        // passed since the tap.
                        startDirectCall(userMobile + "@app-server.example");
                    } else {
                        CommonMethod.showAlert("Please check your internet connection !", SliderActivity.this);
                    }
                    System.out.println(userMobile + "@app-server.example");
                } else if (startCallResponseParser.responseCode.equals("401")) {
                    CommonMethod.showLogoutAlert(startCallResponseParser.responseMessage, SliderActivity.this);
                } else {
                    CommonMethod.showAlert(startCallResponseParser.responseMessage.trim(), SliderActivity.this);
                }
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), SliderActivity.this);
            }

        }

    }

    /**
     * This blocks on the network, so it must not run on the main thread. Only the first response
     * line is kept. If the read returns no lines or throws, mResponce is left null.
     */
    public void CallService() {
        // Sends the logged-in user's id and token, plus the requester's id and call type from the
        // current request fields.
        Map<String, String> params = new HashMap<>();
        params.put("userId", CommonMethod.getUserId(SliderActivity.this));
        params.put("hash_token", CommonMethod.getToken(SliderActivity.this));
        params.put("reciever_id", userId);
        params.put("call_type", callType);
        System.out.println("Param" + params.keySet());
        mResponce = null;
        try {
            HttpUtility.sendPostRequest("https://app-server.example/API/CounsellorsApi/callUser", params, SliderActivity.this);
            String[] response = HttpUtility.readMultipleLinesRespone();
            if (response.length > 0) {
                mResponce = response[0];
                System.out.println("Response " + mResponce);
                // Closes the connection on both paths. The early return covers a non-empty read,
                // and the fall-through covers an empty read or an IOException.
                HttpUtility.disconnect();
                return;
            }
        } catch (IOException e) {

            e.printStackTrace();
        }
        HttpUtility.disconnect();
    }

    /**
     * Shows "Calling..." while Telretia sets up the call. Each of the four callbacks cancels that
     * dialog, and only onReadyToInitiateCall goes on to open the call screen.
     */
    private void startDirectCall(final String toUserId) {
        DialogUtils.showDialog(SliderActivity.this, "Calling...");
        Telretia.getInstance().getCallManager().setUpCall(getCallParamsForOne2OneCall(toUserId), new OnSetUpCallListener() {
            @Override
            public void onAllUsersOffline() {
                Utils.log("onAllUsersOffline");
                Utils.showToast("All users are offline.");
                DialogUtils.cancelDialog();
            }

            @Override
            public void onAllUsersBusy() {
                Utils.log("onAllUsersBusy");
                Utils.showToast("All users are busy.");
                DialogUtils.cancelDialog();
            }

            @Override
            public void onReadyToInitiateCall(CallParams callParams, ArrayList<String> invitedUsers) {
                Utils.log("onReadyToInitiateCall " + callParams.mediaType.getType());
                DialogUtils.cancelDialog();
                startCallActivity();
            }

            @Override
            public void onError(CallParams callParams, String error) {
                Utils.log("onError " + error);
                Utils.showToast(error);
                DialogUtils.cancelDialog();
            }
        });
    }

    /**
     * Passes the current request fields and callId on. finish() then takes this screen off the
     * back stack.
     */
    private void startCallActivity() {
        Intent callActivity = new Intent(SliderActivity.this, MainCallActivity.class);
        callActivity.putExtra("USERS_USER_ID", userId);
        callActivity.putExtra("CALL_ID", callId);
        callActivity.putExtra("CALL_MINUTES", totalMinutes);
        callActivity.putExtra("CALL_NAME", userName);
        startActivity(callActivity);
        finish();
    }

    /**
     * Always a one-to-one audio call, never a group call. The invitation message and the invitee
     * name are fixed strings; only the invitee id varies.
     */
    private CallParams getCallParamsForOne2OneCall(String inviteeEmail) {
        CallParams callParams = new CallParams();
        callParams.mediaType = MediaType.AUDIO;
        callParams.invitationMessage = "MIRA";
        callParams.inviteeEmail = inviteeEmail;
        callParams.inviteeName = "Test User";
        callParams.isGroup = false;
        return callParams;
    }

    /**
     * requestPermissions does not wait for an answer. If neither permission is held yet,
     * requestLocationUpdates throws a SecurityException, which is caught below.
     */
    private void getLocation() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
        }
        try {
            locationManager = (LocationManager) SliderActivity.this.getSystemService(Context.LOCATION_SERVICE);
            try {
                gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception ignored) {
            }
            try {
                network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            } catch (Exception ignored) {
            }
            // Each enabled provider is asked for updates at most every 1000 ms and only after 1
            // metre of movement. Both deliver to onLocationChanged on this activity.
            if (gps_enabled) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1.0f, this);
            }
            if (network_enabled) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1.0f, this);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each fix overwrites the previous LATITUDE and LONGITUDE strings, so only the latest
        // position is kept.
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        CommonMethod.saveLoginPreferences(SliderActivity.this, "LATITUDE", String.valueOf(latitude));
        CommonMethod.saveLoginPreferences(SliderActivity.this, "LONGITUDE", String.valueOf(longitude));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {
        // Called for either provider; the toast text does not name which one changed.
        Toast.makeText(getApplicationContext(), "Gps Enabled", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProviderDisabled(String provider) {
        Toast.makeText(getApplicationContext(), "Gps Disabled", Toast.LENGTH_SHORT).show();
    }

    /**
     * Binds the drawer header views and fills them from stored profile data. The name reads as
     * first name, a space, then last name.
     */
    private void getIDHeaderData() {
        tvName = headerView.findViewById(R.id.tvName);
        tvEmail = headerView.findViewById(R.id.tvEmail);
        ivProfile = headerView.findViewById(R.id.ivProfile);
        ivVerified = headerView.findViewById(R.id.ivVerified);
        tvPhone = headerView.findViewById(R.id.tvPhone);
        tvName.setText(CommonMethod.getFirstName(SliderActivity.this) + " " + CommonMethod.getLastName(SliderActivity.this));
        tvEmail.setText(CommonMethod.getEmail(SliderActivity.this));
        tvPhone.setText(CommonMethod.getMobileNumber(SliderActivity.this));
        imageLoader.displayImage(CommonMethod.getProfilePic(SliderActivity.this), ivProfile);
    }

    @Override
    protected void onDestroy() {
        // Undoes brForPopUp's registration and getLocation's update requests before the activity
        // is torn down.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Ends this activity and every activity below it in the task, so Back leaves the task
        // instead of returning to earlier screens.
        finishAffinity();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the options menu from R.menu.slider.
        getMenuInflater().inflate(R.menu.slider, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Home stays in this activity and selects the matching bottom item, which also runs the bottom
     * listener. Logout only asks for confirmation. Every other listed item starts its own activity
     * and finishes this one. After any item, populateView reshows the current fragment and the
     * drawer closes.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.home) {
            toolbar_title.setText("Home");
            fragment = new HomeFragment();
            bottomNavigationView.setSelectedItemId(R.id.navigation_home);
            bottomNavigationView.setVisibility(View.VISIBLE);
            ivNotification.setVisibility(View.VISIBLE);
        } else if (id == R.id.about_me) {
            toolbar_title.setText("About Me");
            startActivity(new Intent(SliderActivity.this, AboutMeActivity.class));
            finish();
        } else if (id == R.id.call_history) {
            startActivity(new Intent(SliderActivity.this, CallHistoryActivity.class));
            finish();
        } else if (id == R.id.about_mibhagya) {
            startActivity(new Intent(SliderActivity.this, AboutMibhagyaActivity.class));
            finish();
        } else if (id == R.id.help) {
            startActivity(new Intent(SliderActivity.this, HelpAndSupportActivity.class));
            finish();
        } else if (id == R.id.terms) {
            startActivity(new Intent(SliderActivity.this, TermsAndConditionActivity.class));
            finish();
        } else if (id == R.id.privacy) {
            startActivity(new Intent(SliderActivity.this, PrivacyPolicyActivity.class));
            finish();
        } else if (id == R.id.logout) {
            showAlert("Are you sure you want to logout ?", SliderActivity.this);
        }
        populateView();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * OK does not just close the alert; it starts the logout request, or shows the network-error
     * alert when offline.
     */
    public void showAlert(String errorMessage, final Activity mContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(errorMessage).setCancelable(true).setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (CommonMethod.isOnline(SliderActivity.this)) {
                            new LogoutAsync().execute();
                        } else {
                            CommonMethod.showAlert(getString(R.string.networkError_Message), SliderActivity.this);
                        }
                    }
                });
        // Any exception thrown while showing the alert is printed and swallowed.
        try {
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while fragment is null. Otherwise it replaces whatever is in content_main.
     * commit() schedules the change, and it throws IllegalStateException once the activity's state
     * has been saved.
     */
    public void populateView() {
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_main, fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Same flow as StartCallAsync but for logout. It reuses StartCallResponseParser because only
     * responseCode and responseMessage are read.
     */
    private class LogoutAsync extends AsyncTask<String, Void, String> {
        private StartCallResponseParser startCallResponseParser;

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            CallService2();
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            hideProgressDialog();
            Gson gson = new Gson();
            try {
                startCallResponseParser = gson.fromJson(mLogoutResponce, StartCallResponseParser.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (startCallResponseParser != null) {
                // On "200" the user is logged out of Telretia and the stored session and profile keys
                // are blanked. LoginActivity then starts in a new, cleared task, so no screen of
                // the old session is left behind.
                if (startCallResponseParser.responseCode.equals("200")) {
                    Telretia.getInstance().getUserManager().logout();
                    CommonMethod.saveLoginPreferences(SliderActivity.this, "SESSION_TOKEN", "");
                    CommonMethod.saveLoginPreferences(SliderActivity.this, "USER_ID", "");
                    CommonMethod.saveLoginPreferences(SliderActivity.this, "FIRST_NAME", "");
                    CommonMethod.saveLoginPreferences(SliderActivity.this, "LAST_NAME", "");
                    CommonMethod.saveLoginPreferences(SliderActivity.this, "EMAIL", "");
                    CommonMethod.saveLoginPreferences(SliderActivity.this, "MOBILE_NUMBER", "");
                    CommonMethod.saveLoginPreferences(SliderActivity.this, "USER_TYPE", "");
                    Intent i = new Intent(SliderActivity.this, LoginActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    finish();
                } else if (startCallResponseParser.responseCode.equals("401")) {
                    CommonMethod.showLogoutAlert(startCallResponseParser.responseMessage, SliderActivity.this);
                } else {
                    CommonMethod.showAlert(startCallResponseParser.responseMessage.trim(), SliderActivity.this);
                }
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), SliderActivity.this);
            }
        }
    }

    /**
     * Sends only the user id and token. On an empty read or an IOException nothing new is stored
     * and the connection is still closed.
     */
    public void CallService2() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", CommonMethod.getUserId(SliderActivity.this));
        params.put("hash_token", CommonMethod.getToken(SliderActivity.this));
        System.out.println("Param" + params.keySet());
        try {
            HttpUtility.sendPostRequest("https://app-server.example/API/AuthApi/logout", params, SliderActivity.this);
            String[] response = HttpUtility.readMultipleLinesRespone();
            if (response.length > 0) {
                mLogoutResponce = response[0];
                System.out.println("Response " + mLogoutResponce);
                HttpUtility.disconnect();
                return;
            }
        } catch (IOException e) {

            e.printStackTrace();
        }
        HttpUtility.disconnect();
    }

    /**
     * Shows the dialog only on four manufacturers with a known auto-start settings screen, matched
     * case-insensitively. The first branch also requires a brand other than "google".
     */
    private void showAutoStartDialog() {
        Intent intent = new Intent();
        String manufacturer = android.os.Build.MANUFACTURER;
        // Only vendors with a known auto-start settings screen get the dialog
        boolean shouldCreateDialog = false;
        if ("xiaomi".equalsIgnoreCase(manufacturer) && !"google".equalsIgnoreCase(android.os.Build.BRAND)) {
            intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            shouldCreateDialog = true;
        } else if ("oppo".equalsIgnoreCase(manufacturer)) {
            intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
            shouldCreateDialog = true;
        } else if ("vivo".equalsIgnoreCase(manufacturer)) {
            intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
            shouldCreateDialog = true;
        } else if ("Letv".equalsIgnoreCase(manufacturer)) {
            intent.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
            shouldCreateDialog = true;
        }

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The flag defaults to false. OK sets it only after a matching settings screen was found
        // and started; DON'T SHOW AGAIN also sets it. CANCEL leaves it false, so the dialog
        // returns on the next onCreate.
        boolean isAutoStartConfirmed = sharedPreferences.getBoolean(AppData.IS_AUTO_START_DIALOG_DISABLED, false);
        if (!isAutoStartConfirmed && shouldCreateDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Alert!");
            builder.setCancelable(false);
            builder.setMessage("You are using " + manufacturer +
                    " device. To receive Call notifications , you have to enable Auto Start for Mibhagya app. Enable it now?");
            builder.setPositiveButton("OK", (dialog, which) -> {
                try {
                    // Resolving the intent first means a missing settings component causes no
                    // launch. In that case the flag also stays false.
                    if (getPackageManager().queryIntentActivities(intent,
                            PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                        startActivity(intent);
                        sharedPreferences.edit().putBoolean(AppData.IS_AUTO_START_DIALOG_DISABLED, true).apply();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            builder.setNegativeButton("CANCEL", (dialog, which) -> {
            });
            builder.setNeutralButton("DON'T SHOW AGAIN", (dialog, which) -> {
                sharedPreferences.edit().putBoolean(AppData.IS_AUTO_START_DIALOG_DISABLED, true).apply();
            });
            builder.show();
        }
    }
}
