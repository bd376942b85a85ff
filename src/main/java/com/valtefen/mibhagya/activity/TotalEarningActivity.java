/*
 * Shows the user's total earnings, the amount still to be paid and a list of amounts for a
 * duration chosen by two tabs. onCreate binds the views, wires the tabs and runs one
 * TotalEarningAsync with the default duration. Each tab tap recolors both tabs, sets type and
 * starts a new task. On a background thread, CallService2 posts type as the duration and writes
 * the first reply line to mResponce. onPostExecute then fills the totals and the RecyclerView, or
 * shows a logout or error alert. type and mResponce are fields shared by the main thread and the
 * task's background thread.
 */
package com.valtefen.mibhagya.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.adapters.TotalEarningAdapter;
import com.valtefen.mibhagya.responseparsers.TotalEarningResponseParser;
import com.valtefen.mibhagya.services.HttpUtility;
import com.valtefen.mibhagya.utils.CommonMethod;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TotalEarningActivity extends AppCompatActivity {

    private ImageView ivBack;
    private TextView title;
    private TextView tvTotalEarning;
    private TextView tvTotalEarningAmount;
    private TextView tvAmountTobePaid;
    private TextView tvStatusTobePaid;
    private TextView tvDaily;
    private TextView tvWeekly;
    private RecyclerView rlAmounts;

    /**
     * Sent as the duration parameter. It starts as "daily" so the first load in onCreate matches
     * the daily tab. The daily tab sets it back to "daily", and the weekly tab sets it to an empty
     * string.
     */
    private String type="daily";

    private String mResponce;
    public ProgressDialog pDialog;
    private RelativeLayout rlRoot;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_earning);
        getIDS();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The tapped tab gets white text on the highlight background, and the other tab gets grey
        // on light grey. The colors change before the network check, so the selection shows even
        // when offline.
        tvDaily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvDaily.setTextColor(Color.parseColor("#FFFFFF"));
                tvDaily.setBackgroundColor(Color.parseColor("#FF9327"));
                tvWeekly.setTextColor(Color.parseColor("#A1A1A1"));
                tvWeekly.setBackgroundColor(Color.parseColor("#F1F1F1"));
                // type must be set before execute, because CallService2 reads it later on the
                // background thread.
                type="daily";

                if (CommonMethod.isOnline(TotalEarningActivity.this)) {
                    new TotalEarningAsync().execute();
                } else {
                    CommonMethod.showAlert(getString(R.string.networkError_Message), TotalEarningActivity.this);
                }
            }
        });

        tvWeekly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvWeekly.setTextColor(Color.parseColor("#FFFFFF"));
                tvWeekly.setBackgroundColor(Color.parseColor("#FF9327"));
                tvDaily.setTextColor(Color.parseColor("#A1A1A1"));
                tvDaily.setBackgroundColor(Color.parseColor("#F1F1F1"));
                // From here on, every load, including retries, sends this value until the daily
                // tab is tapped again.
                type="";
                if (CommonMethod.isOnline(TotalEarningActivity.this)) {
                    new TotalEarningAsync().execute();
                } else {
                    CommonMethod.showAlert(getString(R.string.networkError_Message), TotalEarningActivity.this);
                }
            }
        });

        if (CommonMethod.isOnline(this)) {
            new TotalEarningAsync().execute();
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), TotalEarningActivity.this);
        }

        // This runs after the task has started but still before setAdapter. onPostExecute is
        // posted to the main thread, so it cannot run until onCreate returns.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlAmounts.setLayoutManager(linearLayoutManager);


    }

    private void showProgressDialog(){
        if (pDialog != null) {
            pDialog.show();
        }

    }

    private void hideProgressDialog(){
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }

    /**
     * A new instance is created for each load, since an AsyncTask can run only once. The reply
     * comes back through mResponce, not through the return value.
     */
    private class TotalEarningAsync extends AsyncTask<String, Void, String> {

        private TotalEarningResponseParser totalEarningResponseParser;

        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... strings) {
            CallService2();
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
                // mResponce is shared by every task run. CallService2 clears it first, so a failed
                // request leaves it null and ends in the network error alert.
                totalEarningResponseParser = gson.fromJson(mResponce, TotalEarningResponseParser.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            if (totalEarningResponseParser != null) {
                if (totalEarningResponseParser.responseCode.equals("200")) {
                    // rlRoot is made visible only on a "200" reply. Failed loads never change its
                    // visibility here.
                    rlRoot.setVisibility(View.VISIBLE);
                    // The amounts are shown exactly as the server sends them, after a rupee sign,
                    // with no number formatting.
                    tvTotalEarningAmount.setText("₹ "+totalEarningResponseParser.total_earn);
                    tvAmountTobePaid.setText("₹ "+totalEarningResponseParser.to_be_paid);
                    // The adapter gets the whole parsed response. Each successful load builds a
                    // new adapter and replaces the old list.
                    TotalEarningAdapter counsellerCallLogsAdapter = new TotalEarningAdapter(TotalEarningActivity.this, totalEarningResponseParser);
                    rlAmounts.setAdapter(counsellerCallLogsAdapter);
                }else if (totalEarningResponseParser.responseCode.equals("401")){
                    CommonMethod.showLogoutAlert(totalEarningResponseParser.responseMessage,TotalEarningActivity.this);
                } else {
                    CommonMethod.showAlert(totalEarningResponseParser.responseMessage.trim(), TotalEarningActivity.this);
                }
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), TotalEarningActivity.this);
            }
        }
    }

    public void CallService2() {
        // The POST body holds the stored user id, the token and the current type.
        Map params = new HashMap();
        params.put("userId", CommonMethod.getUserId(this));
        params.put("hash_token", CommonMethod.getToken(this));
        params.put("duration", type);
        System.out.println("Param" + params.keySet());
        mResponce = null;
        try {
            HttpUtility.sendPostRequest("https://app-backend.example/API/CounsellorsApi/counsellorWallet", params, this);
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

    private void getIDS() {
        rlAmounts = findViewById(R.id.rlAmounts);
        ivBack = findViewById(R.id.ivBack);
        title = findViewById(R.id.title);
        tvTotalEarning = findViewById(R.id.tvTotalEarning);
        tvTotalEarningAmount = findViewById(R.id.tvTotalEarningAmount);
        tvDaily = findViewById(R.id.tvDaily);
        tvWeekly = findViewById(R.id.tvWeekly);
        tvAmountTobePaid = findViewById(R.id.tvAmountTobePaid);
        tvStatusTobePaid = findViewById(R.id.tvStatusTobePaid);
        rlRoot = findViewById(R.id.rlRoot);

        // The dialog is created before onCreate starts the first task, so showProgressDialog finds
        // it. Being non-cancelable, it stays up until onPostExecute runs.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);

        // One font file is loaded once and applied to all seven text views below.
        Typeface Poppins_Bold = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");

        title.setTypeface(Poppins_Bold);
        tvTotalEarning.setTypeface(Poppins_Bold);
        tvTotalEarningAmount.setTypeface(Poppins_Bold);
        tvDaily.setTypeface(Poppins_Bold);
        tvWeekly.setTypeface(Poppins_Bold);
        tvAmountTobePaid.setTypeface(Poppins_Bold);
        tvStatusTobePaid.setTypeface(Poppins_Bold);
    }
}
