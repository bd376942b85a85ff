/*
 * Fetches the signed-in user's call history from a remote endpoint and shows it in a list.
 * onCreate binds the views through getIDS, then, when a connection is available, starts
 * GetCallHistoryAsync. The task's background step runs CallService2, which posts the user id and
 * token and keeps the first response line in mResponce. Back on the main thread the task parses
 * that JSON and then fills the list through CallHistoryAdapter, shows a logout alert on code
 * "401", or shows the server or network message. Both back paths open SliderActivity and close
 * this screen.
 */
package com.valtefen.mibhagya.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.adapters.CallHistoryAdapter;
import com.valtefen.mibhagya.responseparsers.GetCallHistoryResponseParser;
import com.valtefen.mibhagya.services.HttpUtility;
import com.valtefen.mibhagya.utils.CommonMethod;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CallHistoryActivity extends AppCompatActivity {

    private RecyclerView rvCallLogs;
    private LinearLayout llRoot;
    /**
     * Raw JSON written by CallService2 on the background thread and read in onPostExecute on the
     * main thread; it stays null when the request throws or returns no lines.
     */
    private String mResponce;
    private ImageView ivBack;
    private TextView title;
    public ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_history);
        // getIDS must run first: every view field used below, and the progress dialog the task
        // shows, are assigned there.
        getIDS();

        if (CommonMethod.isOnline(this)) {
            new GetCallHistoryAsync().execute();
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), CallHistoryActivity.this);
        }

        // Setting the layout manager after execute is fine, because onPostExecute, which attaches
        // the adapter, is delivered on the main thread and cannot run before onCreate returns.
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(this);
        rvCallLogs.setLayoutManager(linearlayoutManager);
        rvCallLogs.setNestedScrollingEnabled(true);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the slider screen explicitly and finishes this one, so this screen is not
                // left behind it on the back stack.
                Intent intent = new Intent(CallHistoryActivity.this, SliderActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // System back mirrors the back icon instead of the default pop, so the user lands on
        // SliderActivity from here.
        Intent intent = new Intent(CallHistoryActivity.this, SliderActivity.class);
        startActivity(intent);
        finish();
    }

    private void getIDS() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so the spinner blocks the screen until onPostExecute dismisses it.
        pDialog.setCancelable(false);

        rvCallLogs = findViewById(R.id.rvCallLogs);
        llRoot = findViewById(R.id.llRoot);
        ivBack = findViewById(R.id.ivBack);
        title = findViewById(R.id.title);

        Typeface font3 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Medium.ttf");
        title.setTypeface(font3);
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
     * The String result is unused: doInBackground returns null, and the data travels through the
     * mResponce field instead.
     */
    private class GetCallHistoryAsync extends AsyncTask<String, Void, String> {
        private GetCallHistoryResponseParser getCallHistoryResponseParser;

        @Override
        protected String doInBackground(String... strings) {
            CallService2();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Dismissed before parsing so that any alert below appears without the spinner over
            // it.
            hideProgressDialog();
            Gson gson = new Gson();
            try {
                // Gson returns null for a null input, so a failed request falls through to the
                // network-error branch; malformed JSON is caught and leaves the parser null with
                // the same effect.
                getCallHistoryResponseParser = gson.fromJson(mResponce, GetCallHistoryResponseParser.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (getCallHistoryResponseParser != null) {
                // Status codes arrive as strings inside the JSON body and are compared as text:
                // 200 shows the list, 401 goes to the logout alert, and any other code shows the
                // server's message.
                if (getCallHistoryResponseParser.responseCode.equals("200")) {
                    llRoot.setVisibility(View.VISIBLE);

                    CallHistoryAdapter callHistoryAdapter = new CallHistoryAdapter(CallHistoryActivity.this, getCallHistoryResponseParser);
                    rvCallLogs.setAdapter(callHistoryAdapter);
                } else if (getCallHistoryResponseParser.responseCode.equals("401")) {
                    CommonMethod.showLogoutAlert(getCallHistoryResponseParser.responseMessage, CallHistoryActivity.this);
                } else {
                    CommonMethod.showAlert(getCallHistoryResponseParser.responseMessage.trim(), CallHistoryActivity.this);
                }
            } else {
                CommonMethod.showAlert(CallHistoryActivity.this.getString(R.string.networkError_Message), CallHistoryActivity.this);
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

    public void CallService2() {
        Map<String, String> PostParams = new HashMap<>();
        PostParams.put("userId", CommonMethod.getUserId(this));
        PostParams.put("hash_token", CommonMethod.getToken(this));

        // Logs only the parameter names, not the token value.
        System.out.println("Param" + PostParams.keySet());

        try {
            HttpUtility.sendPostRequest("https://counsel-portal.example/API/CounsellorsApi/counsCallHistory", PostParams, this);
            // Only the first line of the reply is kept as the JSON document.
            String[] responses = HttpUtility.readMultipleLinesRespone();
            if (responses.length > 0) {
                mResponce = responses[0];
                System.out.println("Response " + mResponce);
                // Disconnecting before the early return keeps the final disconnect below from
                // running a second time on success.
                HttpUtility.disconnect();
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
    }

}
