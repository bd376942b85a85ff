/*
 * Fetches one HTML page from the backend and shows it as styled text in tvPrivacy. onCreate binds
 * the views, routes the back button to SliderActivity and, when online, starts PrivacyPolicyAsync.
 * On a background thread, CallService posts the user id, token and page id, then stores the first
 * line of the reply in mResponce. onPostExecute parses that field with Gson and renders the page
 * description or shows an alert. A non-cancelable spinner stays up from onPreExecute until
 * onPostExecute.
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

public class TermsAndConditionActivity extends AppCompatActivity {

    private ImageView ivBack;
    private TextView title;
    private TextView tvPrivacy;
    private RecyclerView rvPrivacyPolicy;
    private String mResponce;
    public ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_condition);

        getIDS();
        // The back icon and the system back key both start SliderActivity and then finish this
        // screen, so leaving goes to SliderActivity instead of popping to whatever screen was
        // below.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TermsAndConditionActivity.this, SliderActivity.class));
                finish();
            }
        });

        // The request starts only when online. Offline, only an alert appears and tvPrivacy keeps
        // whatever text the layout gives it.
        if (CommonMethod.isOnline(this)) {
            new PrivacyPolicyAsync().execute();
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), TermsAndConditionActivity.this);
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, SliderActivity.class));
       finish();
    }

    private void getIDS() {
        rvPrivacyPolicy = findViewById(R.id.rvPrivacyPolicy);
        tvPrivacy = findViewById(R.id.tvPrivacy);
        ivBack = findViewById(R.id.ivBack);
        title = findViewById(R.id.title);


        Typeface Poppins_Medium = Typeface.createFromAsset(getAssets(),"fonts/Poppins-Medium.ttf");
        tvPrivacy.setTypeface(Poppins_Medium);
        title.setTypeface(Poppins_Medium);

        // The dialog is built here, before onCreate can start the task, so onPreExecute finds it
        // ready. Being non-cancelable, it blocks back presses until onPostExecute dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
    }


    /**
     * The reply reaches onPostExecute through the activity field mResponce, not through the task's
     * result. doInBackground returns null, and the unused s parameter is always null.
     */
    private class PrivacyPolicyAsync extends AsyncTask<String, Void, String> {
        private PrivacyPolicyResponseParser privacyPolicyResponseParser;

        protected void onPreExecute() {
            showProgressDialog();
        }


        @Override
        protected String doInBackground(String... strings) {
            CallService();
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String s) {
            hideProgressDialog();
            Gson gson = new Gson();
            try {
                // Gson returns null for null input, so a missing reply leaves the parser null, and
                // so does malformed JSON, which is caught here. Both end in the network error
                // alert.
                privacyPolicyResponseParser = gson.fromJson(mResponce, PrivacyPolicyResponseParser.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            if (privacyPolicyResponseParser != null) {
                // responseCode is compared as a string. Any code other than "200" shows the
                // server's responseMessage, trimmed.
                if (privacyPolicyResponseParser.responseCode.equals("200")) {
                    // API level 24 added the flags overload of Html.fromHtml. Older devices use
                    // the single-argument form. Both turn the description HTML into styled text.
                    if (Build.VERSION.SDK_INT >= 24) {
                        tvPrivacy.setText(Html.fromHtml(privacyPolicyResponseParser.page_data.description, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        tvPrivacy.setText(Html.fromHtml(privacyPolicyResponseParser.page_data.description));
                    }
                } else {
                    CommonMethod.showAlert(privacyPolicyResponseParser.responseMessage.trim(), TermsAndConditionActivity.this);
                }
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), TermsAndConditionActivity.this);
            }
        }
    }


    public void CallService() {
        // These three entries form the POST body. page_id is fixed, so this screen always requests
        // the same page.
        Map params = new HashMap();
        params.put("userId", CommonMethod.getUserId(this));
        params.put("hash_token", CommonMethod.getToken(this));
        params.put("page_id", "5");
        System.out.println("Param" + params.keySet());
        try {
            HttpUtility.sendPostRequest("https://app-backend.example/API/AuthApi/getPage", params, this);
            String[] res = HttpUtility.readMultipleLinesRespone();
            // Only the first line of the reply is kept. On success the method disconnects and
            // returns here.
            if (res.length > 0) {
                mResponce = res[0];
                System.out.println("Response " + mResponce);
                HttpUtility.disconnect();
                return;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached when the request threw or no line was read.
        HttpUtility.disconnect();
    }

    /**
     * The null checks cover calls made before getIDS has built the dialog.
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
}
