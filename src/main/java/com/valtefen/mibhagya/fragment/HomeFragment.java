/*
 * Home screen fragment for a counsellor: it shows the counsellor's profile, totals and online
 * switch, lets them toggle online state, and resends a call-end report that was saved while
 * offline. onCreateView styles the views and builds the progress dialog, reads the installed
 * version code, asks for permissions when the SDK user is logged in, then starts the status
 * request and, if a report is pending, the call-end request. Each AsyncTask runs a blocking POST
 * through the static HttpUtility on a background thread and leaves the raw reply in a field. Its
 * onPostExecute then parses that reply with Gson on the main thread. Replies are handled the same
 * way: code "401" shows the logout alert, other failures show the server message, and no parsable
 * reply shows the network error.
 */
package com.valtefen.mibhagya.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.activity.SliderActivity;
import com.valtefen.mibhagya.activity.TotalEarningActivity;
import com.valtefen.mibhagya.databinding.FragmentHome2Binding;
import com.valtefen.mibhagya.responseparsers.CallEndResponseParser;
import com.valtefen.mibhagya.responseparsers.GetStatusResponseParser;
import com.valtefen.mibhagya.responseparsers.GoOnlineOfflineResponseParser;
import com.valtefen.mibhagya.services.HttpUtility;
import com.valtefen.mibhagya.utils.CommonMethod;
import com.valtefen.mibhagya.yuweevoice.app.utils.Utils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.suke.widget.SwitchButton;
import com.telretia.sdk.Telretia;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class HomeFragment extends Fragment {

    /**
     * Set in onCreateView; every later method and task reads views through it, so none of them may
     * run before the view is created.
     */
    private FragmentHome2Binding fragmentHome2Binding;
    /**
     * Holds the last parsed status reply; it is written and read only in
     * GetStatusAsync.onPostExecute.
     */
    private GetStatusResponseParser getStatusResponseParser;
    /**
     * mResponce is written by both CallService2 and CallService on background threads and read in
     * the matching onPostExecute; mCallEndResponce is kept apart so a call-end reply never lands
     * in the status field. statusFlag is "1" or "0", set by the switch listener before
     * GoOnlineOfflineAsync starts.
     */
    private String mResponce, statusFlag, mCallEndResponce;
    /**
     * Installed versionCode widened to float so it can be compared with the server's version
     * string parsed by Float.parseFloat; it stays 0 if the package lookup fails.
     */
    private float verCode;
    /**
     * Created in getFont and shared by the status and online tasks; CallEndAsync never shows it.
     */
    public ProgressDialog pDialog;
    private static final String TAG = "FirebaseToken";

    /**
     * Ties the request made in requestPermission to the result handled in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 101;

    protected ImageLoader imageLoader;
    DisplayImageOptions options;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentHome2Binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_home2, container, false);
        // Must run first: it creates pDialog, which GetStatusAsync shows right away, and sets
        // verCode, which the version check compares against.
        getFont();

        // Permissions are only requested for a user the SDK reports as logged in; otherwise the
        // screen loads without asking.
        if (Telretia.getInstance().getUserManager().isLoggedIn()) {
            openOptionActivity();
        }

        fragmentHome2Binding.rlTotalEarning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TotalEarningActivity.class);
                startActivity(intent);
            }
        });

        // The status is fetched again every time the view is created; offline, only an alert
        // appears and the switch and totals keep their layout defaults.
        if (CommonMethod.isOnline(getActivity())) {
            new GetStatusAsync().execute();
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), getActivity());
        }


        fragmentHome2Binding.switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Reads the switch's own state instead of the isChecked argument; checked sends
                // "1", unchecked sends "0".
                if (fragmentHome2Binding.switchButton.isChecked()) {
                    statusFlag = "1";
                    if (CommonMethod.isOnline(getActivity())) {
                        new GoOnlineOfflineAsync().execute();
                    } else {
                        CommonMethod.showAlert(getString(R.string.networkError_Message), getActivity());
                    }
                    // The strip color changes at once, before any reply, using the same color
                    // GetStatusAsync uses for an online counsellor.
                    fragmentHome2Binding.rlStatus.setBackgroundColor(Color.parseColor("#5CAE4C"));
                } else {
                    statusFlag = "0";
                    if (CommonMethod.isOnline(getActivity())) {
                        new GoOnlineOfflineAsync().execute();
                    } else {
                        CommonMethod.showAlert(getString(R.string.networkError_Message), getActivity());
                    }
                    // Offline color, matching the "0" case in GetStatusAsync.
                    fragmentHome2Binding.rlStatus.setBackgroundColor(Color.parseColor("#E08831"));
                }
            }
        });
        // A non-empty stored call id means a call-end report is still pending; it is sent only
        // when a connection is available, otherwise it stays stored for the next time this view is
        // created.
        if (!CommonMethod.getNoInternetCallId(getActivity()).equals("")) {
            System.out.println("InternetCallId" + CommonMethod.getNoInternetCallId(getActivity()));
            if (CommonMethod.isOnline(getActivity())) {
                new CallEndAsync().execute();
            }
        }
        return fragmentHome2Binding.getRoot();
    }

    /**
     * Builds the call-end request from the five values stored while offline plus the user id and
     * token, and runs synchronously, so it is only called from CallEndAsync.doInBackground.
     */
    public void CallServiceCallEnd() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", CommonMethod.getUserId(getActivity()));
        params.put("hash_token", CommonMethod.getToken(getActivity()));
        params.put("callId", CommonMethod.getNoInternetCallId(getActivity()));
        params.put("requested_minute", CommonMethod.getNoInternetRequestedMin(getActivity()));
        params.put("call_status", CommonMethod.getNoInternetCallStatus(getActivity()));
        params.put("call_duration", CommonMethod.getNoInternetCallDuration(getActivity()));
        params.put("full_call_duration", CommonMethod.getNoInternetFullCallDuration(getActivity()));
        System.out.println("ParamsEnd" + params.keySet());
        // Only the first line of the reply is kept; with an empty reply or an IOException,
        // mCallEndResponce keeps its earlier value and disconnect still runs on the fall-through
        // path.
        try {
            HttpUtility.sendPostRequest("https://counsel-app.example/API/CounsellorsApi/callEnd", params, getActivity());
            String[] responses = HttpUtility.readMultipleLinesRespone();
            if (responses.length > 0) {
                mCallEndResponce = responses[0];
                System.out.println("Response " + mCallEndResponce);
                // Disconnect runs on both the early-return path and the fall-through path below.
                HttpUtility.disconnect();
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
    }

    private void openOptionActivity() {
        askPermission();
    }

    /**
     * Checks all three permissions and requests the full set again if any one is missing; if all
     * are granted nothing happens.
     */
    private void askPermission() {
        int cameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int audioPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO);
        int storagePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if ((cameraPermission != PackageManager.PERMISSION_GRANTED) ||
                (audioPermission != PackageManager.PERMISSION_GRANTED) ||
                (storagePermission != PackageManager.PERMISSION_GRANTED)) {
            requestPermission();
        }
    }

    private void requestPermission() {
        // requesting permissions if not provided.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, PERMISSION_REQUEST_CODE);
    }

    /**
     * grantResults follows the order of the array in requestPermission: index 0 camera, 1 record
     * audio, 2 write storage. Any denial only shows a toast, and the screen keeps working.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if ((grantResults[0] != PackageManager.PERMISSION_GRANTED) ||
                    (grantResults[1] != PackageManager.PERMISSION_GRANTED) ||
                    (grantResults[2] != PackageManager.PERMISSION_GRANTED)) {
                Utils.showToast("Please allow all permission to continue.");
            }
        }
    }

    /**
     * Builds the home-page status request; an empty stored latitude or longitude is sent as "0.0".
     * For example, no saved location gives latitude "0.0" and longitude "0.0".
     */
    public void CallService2() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", CommonMethod.getUserId(getActivity()));
        params.put("hash_token", CommonMethod.getToken(getActivity()));
        params.put("fcm_key", CommonMethod.getRegistrationKey(getActivity()));
        if (!CommonMethod.getLat(getActivity()).equals("")) {
            params.put("latitude", CommonMethod.getLat(getActivity()));
        } else {
            params.put("latitude", "0.0");
        }
        if (!CommonMethod.getLong(getActivity()).equals("")) {
            params.put("longitude", CommonMethod.getLong(getActivity()));
        } else {
            params.put("longitude", "0.0");
        }
        System.out.println("Param" + params.keySet());
        // Cleared first, so a failed or empty reply leaves null, which Gson turns into a null
        // parser and the task reports as a network error.
        mResponce = null;
        try {
            HttpUtility.sendPostRequest("https://counsel-app.example/API/CounsellorsApi/counsellorHomePage", params, getActivity());
            String[] responses = HttpUtility.readMultipleLinesRespone();
            if (responses.length > 0) {
                mResponce = responses[0];
                System.out.println("Response " + mResponce);
                HttpUtility.disconnect();
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
    }

    /**
     * Shown when the server's version is newer than the installed one; setCancelable(false) leaves
     * Update as the only way out.
     */
    public void updateDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle("New version update")
                .setMessage("New versions with an updated feature are available in the play store. Please update the app to continue")
                .setCancelable(false)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the home screen first, then the app's store page, so the user
                        // leaves this screen.
                        Intent gmail = new Intent(Intent.ACTION_MAIN);
                        gmail.addCategory(Intent.CATEGORY_HOME);
                        gmail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(gmail);

                        // Builds a market URI from this app's own package name so the store opens
                        // its page.
                        Intent browse = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + getActivity().getPackageName()));
                        startActivity(browse);
                    }
                }).show();
    }

    /**
     * Posts the online flag ("1" or "0") taken from statusFlag. The reply is written to the same
     * mResponce field that CallService2 uses; each request clears it first, so a failed one leaves
     * it null.
     */
    public void CallService() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", CommonMethod.getUserId(getActivity()));
        params.put("hash_token", CommonMethod.getToken(getActivity()));
        params.put("online", statusFlag);
        System.out.println("Param" + params.keySet());
        mResponce = null;
        try {
            HttpUtility.sendPostRequest("https://counsel-app.example/API/AuthApi/online", params, getActivity());
            String[] responses = HttpUtility.readMultipleLinesRespone();
            if (responses.length > 0) {
                mResponce = responses[0];
                System.out.println("Response " + mResponce);
                HttpUtility.disconnect();
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
    }

    /**
     * Both helpers do nothing when pDialog is null, which can happen only before getFont has run.
     */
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
     * Apart from fonts, it builds the progress dialog, sets up the image loader and reads the
     * version code, and onCreateView depends on all of these.
     */
    private void getFont() {
        Typeface mFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Regular.ttf");
        Typeface mBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface mSemiBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-SemiBold.ttf");
        Typeface mMedium = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Medium.ttf");

        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);

        // Regular-weight mFont is loaded but only the bold, semibold and medium faces are applied
        // here.
        fragmentHome2Binding.tvName.setTypeface(mBold);
        fragmentHome2Binding.tvStatus.setTypeface(mSemiBold);
        fragmentHome2Binding.tvTotalEarning.setTypeface(mMedium);
        fragmentHome2Binding.tvTotalEarningAmount.setTypeface(mMedium);
        fragmentHome2Binding.tvTotalCall.setTypeface(mMedium);
        fragmentHome2Binding.tvTotalCallValue.setTypeface(mMedium);
        fragmentHome2Binding.tvAverageTime.setTypeface(mMedium);
        fragmentHome2Binding.tvAverageTimeValue.setTypeface(mMedium);

        imageLoader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.person_img)
                .showImageForEmptyUri(R.mipmap.person_img)
                .showImageOnFail(R.mipmap.person_img)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Initialises the shared ImageLoader singleton with the library's default configuration.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getActivity()));

        try {
            // versionCode is an int widened to float; for example, 12 becomes 12.0 for the
            // comparison in GetStatusAsync.
            verCode = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the switch's new state; on success nothing more is shown, because the strip color was
     * already set in the listener.
     */
    private class GoOnlineOfflineAsync extends AsyncTask<String, Void, String> {
        private GoOnlineOfflineResponseParser goOnlineOfflineResponseParser;

        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        protected String doInBackground(String... args) {
            // Runs the blocking POST off the main thread; the reply is passed back through
            // mResponce, not through the return value.
            CallService();
            return null;
        }


        protected void onPostExecute(String result) {
            hideProgressDialog();
            // the user may have left the screen while the request ran
            if (!isAdded()) return;
            Gson gson = new Gson();
            try {
                // A fresh task starts with a null parser, so a reply that fails to parse leaves it
                // null and leads to the network-error alert.
                goOnlineOfflineResponseParser = gson.fromJson(mResponce, GoOnlineOfflineResponseParser.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();

            }
            if (goOnlineOfflineResponseParser != null) {
                // Only a non-200 code shows anything: "401" shows the logout alert, and any other
                // code shows the trimmed server message.
                if (!goOnlineOfflineResponseParser.responseCode.equals("200")) {
                    if (goOnlineOfflineResponseParser.responseCode.equals("401")) {
                        CommonMethod.showLogoutAlert(goOnlineOfflineResponseParser.responseMessage, getActivity());
                    } else {
                        CommonMethod.showAlert(goOnlineOfflineResponseParser.responseMessage.trim(), getActivity());
                    }
                }
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), getActivity());
            }
        }
    }


    /**
     * Loads the profile and totals, checks the server's required version, and sets the switch to
     * the stored online state.
     */
    private class GetStatusAsync extends AsyncTask<String, Void, String> {

        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        protected String doInBackground(String... args) {
            CallService2();
            return null;
        }


        protected void onPostExecute(String result) {
            hideProgressDialog();
            // the user may have left the screen while the request ran
            if (!isAdded()) return;
            Gson gson = new Gson();
            try {
                // Gson returns null for a null mResponce, which sends control to the network-error
                // alert at the end.
                getStatusResponseParser = gson.fromJson(mResponce, GetStatusResponseParser.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();

            }
            if (getStatusResponseParser != null) {
                if (getStatusResponseParser.responseCode.equals("200")) {
                    System.out.println("verCode" + getStatusResponseParser.AndroidVersionCode);
                    // For example, an installed 12.0 against a server value of "13" gives 12 < 13,
                    // so the update dialog appears and the rest of the screen stays as it was.
                    if (verCode < Float.parseFloat(getStatusResponseParser.AndroidVersionCode)) {
                        updateDialog();
                    } else {
                        // Reached only when the installed version is current; it shows the root
                        // layout and fills it.
                        fragmentHome2Binding.rlRoot.setVisibility(View.VISIBLE);
                        // "1" is online and "0" is offline; any other value is shown as online,
                        // the same as "1".
                        if (getStatusResponseParser.counsellor_detail.online.equals("1")) {
                            fragmentHome2Binding.switchButton.setChecked(true);
                            fragmentHome2Binding.rlStatus.setBackgroundColor(Color.parseColor("#5CAE4C"));
                        } else if (getStatusResponseParser.counsellor_detail.online.equals("0")) {
                            fragmentHome2Binding.switchButton.setChecked(false);
                            fragmentHome2Binding.rlStatus.setBackgroundColor(Color.parseColor("#E08831"));
                        } else {
                            fragmentHome2Binding.switchButton.setChecked(true);
                            fragmentHome2Binding.rlStatus.setBackgroundColor(Color.parseColor("#5CAE4C"));
                        }

                        // The notification count is a string parsed as an int for the badge held
                        // by SliderActivity.
                        SliderActivity.ivNotification.setBadgeValue(Integer.parseInt(getStatusResponseParser.NotificationCount));
                        // Image loading, saving the verified flag and toggling both badges run
                        // inside this try; any exception there is dropped so the text fields below
                        // are still filled.
                        try {
                            Glide.with(getActivity())
                                    .load(getStatusResponseParser.counsellor_detail.pic)
                                    .into(fragmentHome2Binding.ivProfile);

                            // Stores the server's verified flag, then reads it back from
                            // preferences; "1" shows the verified badge both here and in
                            // SliderActivity.
                            CommonMethod.saveLoginPreferences(getActivity(), "IS_VERIFIED", getStatusResponseParser.counsellor_detail.isVerified);

                            if (CommonMethod.getIdVerified(getActivity()).equals("1")) {
                                fragmentHome2Binding.ivVerified.setVisibility(View.VISIBLE);
                                SliderActivity.ivVerified.setVisibility(View.VISIBLE);
                            } else {
                                fragmentHome2Binding.ivVerified.setVisibility(View.GONE);
                                SliderActivity.ivVerified.setVisibility(View.GONE);
                            }

                        } catch (Exception ex) {
                        }

                        fragmentHome2Binding.tvName.setText(getStatusResponseParser.counsellor_detail.name);
                        // Prefixes are added here; for example, total_call "12" shows as "# 12"
                        // and minute_price "10" shows as "10/min".
                        fragmentHome2Binding.tvTotalCallValue.setText("# " + getStatusResponseParser.total_call);
                        fragmentHome2Binding.tvTotalEarningAmount.setText("₹ " + getStatusResponseParser.total_earn);
                        fragmentHome2Binding.tvAverageTimeValue.setText(getStatusResponseParser.counsellor_detail.minute_price + "/min");
                    }
                } else {
                    // Any non-200 code, including an old-version case, is reported the same way as
                    // in GoOnlineOfflineAsync.
                    if (getStatusResponseParser.responseCode.equals("401")) {
                        CommonMethod.showLogoutAlert(getStatusResponseParser.responseMessage, getActivity());
                    } else {
                        CommonMethod.showAlert(getStatusResponseParser.responseMessage.trim(), getActivity());
                    }
                }
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), getActivity());
            }
        }
    }

    /**
     * Resends a call-end report saved while offline; it shows no progress dialog, so it runs
     * silently in the background.
     */
    private class CallEndAsync extends AsyncTask<String, Void, String> {
        private CallEndResponseParser callEndResponseParser;

        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        protected String doInBackground(String... args) {
            CallServiceCallEnd();
            return null;
        }


        protected void onPostExecute(String result) {
            // the user may have left the screen while the request ran; the report stays kept
            if (!isAdded()) return;
            Gson gson = new Gson();
            try {
                // Reads its own field, mCallEndResponce, so it cannot pick up a status or
                // online-toggle reply.
                callEndResponseParser = gson.fromJson(mCallEndResponce, CallEndResponseParser.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();

            }
            if (callEndResponseParser != null) {
                // On "200" all five stored values are cleared to "", so the check in onCreateView
                // stops resending the report.
                if (callEndResponseParser.responseCode.equals("200")) {
                    CommonMethod.saveLoginPreferences(getActivity(), "NO_INTERNET_CALL_ID", "");
                    CommonMethod.saveLoginPreferences(getActivity(), "NO_INTERNET_REQUESTED_MINUTES", "");
                    CommonMethod.saveLoginPreferences(getActivity(), "NO_INTERNET_CALL_STATUS", "");
                    CommonMethod.saveLoginPreferences(getActivity(), "NO_INTERNET_CALL_DURATION", "");
                    CommonMethod.saveLoginPreferences(getActivity(), "NO_INTERNET_FULL_CALL_DURATION", "");
                } else {
                    // A "401" shows the logout alert; any other code shows nothing and keeps the
                    // stored report, so it is sent again the next time this view is created while
                    // online.
                    if (callEndResponseParser.responseCode.equals("401")) {
                        CommonMethod.showLogoutAlert(callEndResponseParser.responseMessage, getActivity());
                    }
                }
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), getActivity());
            }
        }
    }
}
