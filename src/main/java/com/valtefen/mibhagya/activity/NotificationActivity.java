/*
 * Loads the user's notifications from a remote endpoint and lists them. onCreate first binds the
 * views and builds the progress dialog in getIDS, then, if online, runs GetNotificationListAsync.
 * Its onPreExecute shows the spinner. Its doInBackground calls CallService2, which posts the user
 * id and token and stores the first response line in mResponce. Its onPostExecute parses that
 * line, then attaches a NotificationAdapter or shows an alert. Leaving just finishes the activity,
 * returning to whichever screen started it.
 */
package com.valtefen.mibhagya.activity;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.adapters.NotificationAdapter;
import com.valtefen.mibhagya.responseparsers.GetNotificationResponseParser;
import com.valtefen.mibhagya.services.HttpUtility;
import com.valtefen.mibhagya.utils.CommonMethod;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class NotificationActivity extends AppCompatActivity {

    private ImageView ivBack;
    private TextView title;
    private RecyclerView rvNotifications;
    /**
     * Filled by CallService2 on the worker thread and read by onPostExecute on the main thread;
     * remains null if the request fails or returns no lines.
     */
    private String mResponce;
    public ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // Must come before the listener and list setup, which use the fields assigned there.
        getIDS();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain finish rather than launching a screen, so the existing back stack
                // decides where the user goes.
                finish();
            }
        });

        if (CommonMethod.isOnline(this)) {
            new GetNotificationListAsync().execute();
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), NotificationActivity.this);
        }

        // Configured after execute starts; this is fine because the adapter is only attached in
        // onPostExecute, which runs on the main thread after onCreate has returned.
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(this);
        rvNotifications.setLayoutManager(linearlayoutManager);
        rvNotifications.setNestedScrollingEnabled(true);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private class GetNotificationListAsync extends AsyncTask<String, Void, String> {
        /**
         * Stays null when mResponce is null or fails to parse, which selects the network-error
         * alert.
         */
        private GetNotificationResponseParser getNotificationResponseParser;

        @Override
        protected String doInBackground(String... strings) {
            CallService2();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {

            // The dialog is closed first so the list or any alert is not covered by it.
            hideProgressDialog();
            Gson gson = new Gson();
            try {
                getNotificationResponseParser = gson.fromJson(mResponce, GetNotificationResponseParser.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (getNotificationResponseParser != null) {
                // Code 200 hands the whole parsed response to the adapter, 401 triggers the logout
                // alert, and any other code shows the trimmed server message.
                if (getNotificationResponseParser.responseCode.equals("200")) {

                    NotificationAdapter notificationAdapter = new NotificationAdapter(NotificationActivity.this, getNotificationResponseParser);
                    rvNotifications.setAdapter(notificationAdapter);
                } else if (getNotificationResponseParser.responseCode.equals("401")) {
                    CommonMethod.showLogoutAlert(getNotificationResponseParser.responseMessage, NotificationActivity.this);
                } else {
                    CommonMethod.showAlert(getNotificationResponseParser.responseMessage.trim(), NotificationActivity.this);
                }
            } else {
                // Reached when there was no response line or the JSON was invalid; both cases are
                // reported as a network error.
                CommonMethod.showAlert(NotificationActivity.this.getString(R.string.networkError_Message), NotificationActivity.this);
            }
        }

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }

    private void showProgressDialog() {
        if (pDialog != null)
            pDialog.show();
    }

    private void hideProgressDialog() {
        if (pDialog != null)
            pDialog.dismiss();
    }

    public void CallService2() {
        Map<String, String> PostParams = new HashMap<>();
        PostParams.put("userId", CommonMethod.getUserId(this));
        PostParams.put("hash_token", CommonMethod.getToken(this));

        System.out.println("Param" + PostParams.keySet());

        try {
            HttpUtility.sendPostRequest("https://counsel-portal.example/API/CounsellorsApi/notification", PostParams, this);
            // Only element zero of the returned lines is used as the JSON body.
            String[] responses = HttpUtility.readMultipleLinesRespone();
            if (responses.length > 0) {
                mResponce = responses[0];
                System.out.println("Response " + mResponce);
                // The connection is disconnected here before returning, and on the fall-through
                // path below otherwise, so it is closed once whichever way the call ends.
                HttpUtility.disconnect();
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
    }

    private void getIDS() {
        ivBack = findViewById(R.id.ivBack);
        title = findViewById(R.id.title);
        rvNotifications = findViewById(R.id.rvNotifications);

        // Created before the task can be started, so the null checks in showProgressDialog and
        // hideProgressDialog pass once getIDS has run.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);

        Typeface font3 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        title.setTypeface(font3);
    }
}
