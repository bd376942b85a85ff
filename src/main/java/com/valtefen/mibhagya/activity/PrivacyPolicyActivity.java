/*
 * Downloads a content page from a remote endpoint and renders its HTML description as styled text.
 * onCreate binds the views and builds the progress dialog in getIDS, then runs PrivacyPolicyAsync
 * when a connection is available. The task's background step, CallService, posts the user id,
 * token and a fixed page_id, and keeps the first response line in mResponce. onPostExecute parses
 * that JSON, then renders page_data.description through Html.fromHtml, shows a logout alert on
 * "401", or shows a message otherwise. Both back paths open SliderActivity and finish this screen.
 */
package com.valtefen.mibhagya.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.responseparsers.PrivacyPolicyResponseParser;
import com.valtefen.mibhagya.services.HttpUtility;
import com.valtefen.mibhagya.utils.CommonMethod;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PrivacyPolicyActivity extends AppCompatActivity {

    private TextView tvPrivacy;
    private RecyclerView rvPrivacyPolicy;
    /**
     * Written by CallService on the worker thread and read in onPostExecute; null when the request
     * throws or yields no lines.
     */
    private String mResponce;
    private ImageView ivBack;
    private TextView title;
    public ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        // getIDS must run first, because the click listener and the task both use the fields and
        // the dialog it assigns.
        getIDS();

        if (CommonMethod.isOnline(PrivacyPolicyActivity.this)) {
            new PrivacyPolicyAsync().execute();
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), PrivacyPolicyActivity.this);
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Launches SliderActivity explicitly and finishes, so this screen does not stay on
                // the back stack.
                Intent intent = new Intent(PrivacyPolicyActivity.this, SliderActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Overrides the default pop so system back behaves exactly like the back icon.
        Intent intent = new Intent(PrivacyPolicyActivity.this, SliderActivity.class);
        startActivity(intent);
        finish();
    }

    private void getIDS() {
        rvPrivacyPolicy = findViewById(R.id.rvPrivacyPolicy);
        tvPrivacy = findViewById(R.id.tvPrivacy);
        ivBack = findViewById(R.id.ivBack);
        title = findViewById(R.id.title);

        Typeface font3 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Medium.ttf");
        tvPrivacy.setTypeface(font3);
        title.setTypeface(font3);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Non-cancelable, so the screen stays blocked until onPostExecute dismisses the spinner.
        pDialog.setCancelable(false);
    }

    private class PrivacyPolicyAsync extends AsyncTask<String, Void, String> {
        private PrivacyPolicyResponseParser privacyPolicyResponseParser;

        @Override
        protected String doInBackground(String... strings) {
            CallService();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Dismissed before any text or alert is shown, so nothing appears under the spinner.
            hideProgressDialog();
            Gson gson = new Gson();
            try {
                // Gson yields null for a null input, and a syntax error is caught, so either
                // failure leaves the parser null and leads to the network-error alert.
                privacyPolicyResponseParser = gson.fromJson(mResponce, PrivacyPolicyResponseParser.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (privacyPolicyResponseParser != null) {
                if (privacyPolicyResponseParser.responseCode.equals("200")) {
                    // From API 24 the flags overload is used with FROM_HTML_MODE_LEGACY, which
                    // keeps the older block spacing. Below that level the one-argument form is the
                    // only one available.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        tvPrivacy.setText(Html.fromHtml(privacyPolicyResponseParser.page_data.description, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        tvPrivacy.setText(Html.fromHtml(privacyPolicyResponseParser.page_data.description));
                    }
                } else if (privacyPolicyResponseParser.responseCode.equals("401")) {
                    CommonMethod.showLogoutAlert(privacyPolicyResponseParser.responseMessage, PrivacyPolicyActivity.this);
                } else {
                    CommonMethod.showAlert(privacyPolicyResponseParser.responseMessage.trim(), PrivacyPolicyActivity.this);
                }
            } else {
                CommonMethod.showAlert(PrivacyPolicyActivity.this.getString(R.string.networkError_Message), PrivacyPolicyActivity.this);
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

    public void CallService() {
        Map<String, String> PostParams = new HashMap<>();
        PostParams.put("userId", CommonMethod.getUserId(PrivacyPolicyActivity.this));
        PostParams.put("hash_token", CommonMethod.getToken(PrivacyPolicyActivity.this));
        // page_id selects which page the endpoint returns, and it is fixed for this screen.
        PostParams.put("page_id", "3");

        // Prints only the parameter names, so the token value is kept out of the log.
        System.out.println("Param" + PostParams.keySet());

        try {
            HttpUtility.sendPostRequest("https://counsel-portal.example/API/AuthApi/getPage", PostParams, PrivacyPolicyActivity.this);
            // Only the first line of the reply is treated as the JSON document.
            String[] responses = HttpUtility.readMultipleLinesRespone();
            if (responses.length > 0) {
                mResponce = responses[0];
                System.out.println("Response " + mResponce);
                // Disconnecting before the early return keeps the trailing disconnect for the
                // failure and empty paths only.
                HttpUtility.disconnect();
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
    }

    private void showProgressDialog() {
        if (pDialog != null)
            pDialog.show();
    }

    private void hideProgressDialog() {
        if (pDialog != null)
            pDialog.dismiss();
    }
}
