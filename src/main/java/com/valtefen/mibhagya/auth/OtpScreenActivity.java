/*
 * Verifies a new account's mobile number with a four-digit OTP. The number arrives in the
 * MOBILE_NUMBER extra, and the OTP is typed into four boxes. The verify button checks connectivity
 * and OTP length, then starts an AsyncRequest that is given this activity as its callback.
 * asyncResponse parses the JSON reply and, on code "200", replaces this screen with LoginActivity;
 * any other outcome leaves the user here to retry.
 */
package com.valtefen.mibhagya.auth;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.interfaces.OnAsyncRequestComplete;
import com.valtefen.mibhagya.responseparsers.OtpResponseParser;
import com.valtefen.mibhagya.services.AsyncRequest;
import com.valtefen.mibhagya.utils.CommonMethod;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

/**
 * Verifies a new account's mobile number with the OTP that sign-up returned (shown here), then
 * opens LoginActivity.
 */
public class OtpScreenActivity extends AppCompatActivity implements OnAsyncRequestComplete {

    /**
     * Each box holds part of the OTP, and getOtp joins them in the order one, two, three, four.
     */
    private EditText one, two, three, four;
    private String mobile;
    private OtpResponseParser otpResponseParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_screen);
        TextView tvVerify = findViewById(R.id.tvVerify);
        one = findViewById(R.id.one);
        two = findViewById(R.id.two);
        three = findViewById(R.id.three);
        four = findViewById(R.id.four);
        // Read once when the screen is created and sent unchanged with every verify request.
        mobile = getIntent().getStringExtra("MOBILE_NUMBER");
        tvVerify.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Poppins-SemiBold.ttf"));

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonMethod.isOnline(OtpScreenActivity.this)) {
                    // A joined length under 4 means a box is empty or holds only spaces. For
                    // example, boxes "1", "", "3", "4" give "134", which has length 3, so the
                    // alert shows.
                    if (getOtp().length() < 4) {
                        CommonMethod.showAlert("Please enter the 4 digit OTP.", OtpScreenActivity.this);
                    } else {
                        Map<String, String> params = new HashMap<>();
                        params.put("mobile", mobile);
                        params.put("otp", getOtp());
                        new AsyncRequest(OtpScreenActivity.this, "https://service.example/API/AuthApi/verifyOtp", params).execute();
                    }
                } else {
                    CommonMethod.showAlert(getString(R.string.networkError_Message), OtpScreenActivity.this);
                }
            }
        });
    }

    private String getOtp() {
        // Each box is trimmed before joining, so " 1", "2 ", "3", "4" give "1234".
        return one.getText().toString().trim() + two.getText().toString().trim()
                + three.getText().toString().trim() + four.getText().toString().trim();
    }

    @Override
    public void asyncResponse(String response) {
        Gson gson = new Gson();
        try {
            // Malformed JSON is caught, and the null result leads to the network alert below.
            otpResponseParser = gson.fromJson(response, OtpResponseParser.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            otpResponseParser = null;
        }
        if (otpResponseParser != null) {
            if (otpResponseParser.responseCode.equals("200")) {
                // On success this screen is finished after LoginActivity starts, so Back does not
                // return to OTP entry.
                startActivity(new Intent(OtpScreenActivity.this, LoginActivity.class));
                finish();
            } else {
                // Any code other than "200" shows the server's trimmed message, and the boxes keep
                // their contents for another try.
                CommonMethod.showAlert(otpResponseParser.responseMessage.trim(), OtpScreenActivity.this);
            }
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), OtpScreenActivity.this);
        }
    }
}
