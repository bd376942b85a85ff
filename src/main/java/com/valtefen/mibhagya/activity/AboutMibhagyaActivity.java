/*
 * Shows a text page that the remote service returns as HTML. onCreate calls getIDS to bind the
 * views and build the progress dialog, then, if online, runs PrivacyPolicyAsync. Its background
 * step, CallService, posts the user id, token and a fixed page_id and keeps the first reply line
 * in mResponce. onPostExecute then parses that with Gson and renders the description into
 * tvPrivacy. The back arrow and the system back key both open SliderActivity and finish this
 * screen.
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

public class AboutMibhagyaActivity extends AppCompatActivity {

    public ProgressDialog pDialog;
    /**
     * Written on the worker thread by CallService and read in onPostExecute. It stays null when no
     * reply line arrives.
     */
    private String mResponce;
    private TextView tvPrivacy, title;
    private RecyclerView rvPrivacyPolicy;
    private ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_mibhagya);
        getIDS();
        // When offline, no request is made and the page text keeps its layout default.
        if (CommonMethod.isOnline(this))
            new PrivacyPolicyAsync().execute();
        else
            CommonMethod.showAlert(getString(R.string.networkError_Message), AboutMibhagyaActivity.this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg) {
                Intent intent = new Intent(AboutMibhagyaActivity.this, SliderActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(AboutMibhagyaActivity.this, SliderActivity.class));
        finish();
    }

    private void getIDS() {
        rvPrivacyPolicy = findViewById(R.id.rvPrivacyPolicy);
        tvPrivacy = findViewById(R.id.tvPrivacy);
        ivBack = findViewById(R.id.ivBack);
        title = findViewById(R.id.title);

        Typeface fontMedium = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Medium.ttf");
        tvPrivacy.setTypeface(fontMedium);
        title.setTypeface(fontMedium);

        // Not cancelable, so the spinner stays until hideProgressDialog runs in onPostExecute.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
    }

    private class PrivacyPolicyAsync extends AsyncTask<String, Void, String> {

        /**
         * Each execute() needs a new task instance, so this field starts null for every request.
         */
        private PrivacyPolicyResponseParser privacyPolicyResponseParser;

        @Override
        protected String doInBackground(String... params) {
            CallService();
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            // Dismisses the spinner from onPreExecute before handling any outcome.
            hideProgressDialog();

            Gson gson = new Gson();
            try {
                // If the JSON is malformed or mResponce is null, the parser stays null and the
                // network error alert below is shown.
                privacyPolicyResponseParser = gson.fromJson(mResponce, PrivacyPolicyResponseParser.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            if (privacyPolicyResponseParser != null) {
                // "200" renders the page, "401" shows the logout alert, and any other code shows
                // the server's trimmed message.
                if (privacyPolicyResponseParser.responseCode.equals("200")) {

                    // From API 24, the overload that takes flags is used, with 0 meaning legacy
                    // HTML mode. Older versions fall back to the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        tvPrivacy.setText(Html.fromHtml(privacyPolicyResponseParser.page_data.description, 0));
                    } else {
                        tvPrivacy.setText(Html.fromHtml(privacyPolicyResponseParser.page_data.description));
                    }

                } else if (privacyPolicyResponseParser.responseCode.equals("401")) {
                    CommonMethod.showLogoutAlert(privacyPolicyResponseParser.responseMessage, AboutMibhagyaActivity.this);
                } else
                    CommonMethod.showAlert(privacyPolicyResponseParser.responseMessage.trim(), AboutMibhagyaActivity.this);
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), AboutMibhagyaActivity.this);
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

    /**
     * Runs inside doInBackground, so the blocking request stays off the main thread. Only the
     * first response line is kept, and disconnect is reached on both the success and the
     * fall-through paths.
     */
    public void CallService() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", CommonMethod.getUserId(AboutMibhagyaActivity.this));
        params.put("hash_token", CommonMethod.getToken(AboutMibhagyaActivity.this));
        params.put("page_id", "4");
        System.out.println("Param" + params.keySet());
        try {
            String url_path = "https://service-host.example/API/AuthApi/getPage";
            HttpUtility.sendPostRequest(url_path, params, AboutMibhagyaActivity.this);
            String[] res = HttpUtility.readMultipleLinesRespone();
            // If no lines come back, execution falls through to the final disconnect and mResponce
            // is left unchanged.
            if (res.length > 0) {
                mResponce = res[0];
                System.out.println("Response " + mResponce);
                HttpUtility.disconnect();
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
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
}
