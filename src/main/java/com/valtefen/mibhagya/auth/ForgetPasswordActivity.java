/*
 * Runs the forgot-password screen: one mobile-number field is checked for emptiness, then, when
 * the device is online, it is sent with a fixed user type through AsyncRequest. The activity
 * passes itself as the OnAsyncRequestComplete callback, so the reply reaches asyncResponse. That
 * method parses the reply with Gson and picks one of three paths: open ChangePasswordActivity with
 * the mobile number and returned OTP, show a logout alert for code 401, or show the server's
 * message. The params field keeps the most recent request body.
 */
package com.valtefen.mibhagya.auth;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.databinding.ActivityForgetPasswordBinding;
import com.valtefen.mibhagya.interfaces.OnAsyncRequestComplete;
import com.valtefen.mibhagya.responseparsers.ForgetPasswordResponseParser;
import com.valtefen.mibhagya.services.AsyncRequest;
import com.valtefen.mibhagya.utils.CommonMethod;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordActivity extends AppCompatActivity implements OnAsyncRequestComplete{
private ActivityForgetPasswordBinding binding;
Map<String, String> params;
/**
 * Last parsed reply; it is set to null when parsing fails, so asyncResponse can route that case to
 * the network-error alert.
 */
private ForgetPasswordResponseParser forgetPasswordResponseParser;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(ForgetPasswordActivity.this
                ,R.layout.activity_forget_password);
        setCustomFont();
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before validation, so an offline device gets the network
                // alert even when the field is empty.
                if (CommonMethod.isOnline(ForgetPasswordActivity.this)) {
                    if(checkValidation()){
                        params = getParams_2();
                        new AsyncRequest(ForgetPasswordActivity.this, "https://service.example/API/AuthApi/forgetPassword", params).execute();
                    }
                } else {
                    CommonMethod.showAlert(getString(R.string.networkError_Message), ForgetPasswordActivity.this);
                }
            }
        });
        binding.etMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The line under the field takes the accent shade while it has focus and turns
                // black when focus leaves.
                if (hasFocus) {
                    binding.view.setBackgroundColor(Color.parseColor("#DE8831"));
                } else {
                    binding.view.setBackgroundColor(Color.parseColor("#000000"));
                }
            }
        });
    }
    private void setCustomFont() {
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Regular.ttf");
        Typeface fontBold = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface fontBold1 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-SemiBold.ttf");
        Typeface fontMedium = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Medium.ttf");
        binding.etMobile.setTypeface(font);
        binding.tvModel.setTypeface(font);
        binding.forgettext.setTypeface(fontBold);
        binding.passtext.setTypeface(fontBold);
        binding.desText.setTypeface(fontMedium);
        binding.tvLogin.setTypeface(fontBold1);
    }
    private boolean checkValidation() {
        // Only emptiness is checked here; there is no length or format rule, unlike the signup
        // screen.
        if (TextUtils.isEmpty(binding.etMobile.getText().toString())) {
            CommonMethod.showAlert("Please enter mobile number.", this);
            return false;
        }
        return true;
    }
    @Override
    public void asyncResponse(String response) {
        Gson gson = new Gson();
        try {
            // Gson returns null for a null or empty body and throws JsonSyntaxException for
            // malformed JSON; both leave the parser null and end in the network-error alert.
            forgetPasswordResponseParser = gson.fromJson(response,ForgetPasswordResponseParser.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            forgetPasswordResponseParser = null;
        }
        if (forgetPasswordResponseParser != null) {
            if (forgetPasswordResponseParser.responseCode.equals("200")) {
                // On success the number as typed and the server's OTP go along as extras, and
                // finish() removes this screen so Back does not return to it.
                Intent intent = new Intent(ForgetPasswordActivity.this,ChangePasswordActivity.class);
                intent.putExtra("MOBILE",binding.etMobile.getText().toString());
                intent.putExtra("OTP",forgetPasswordResponseParser.otp);
                startActivity(intent);
                finish();
            } else if (forgetPasswordResponseParser.responseCode.equals("401")) {
                // Code 401 takes the logout alert path with the server's message, not the plain
                // alert.
                CommonMethod.showLogoutAlert(forgetPasswordResponseParser.responseMessage, ForgetPasswordActivity.this);
            } else {
                CommonMethod.showAlert(forgetPasswordResponseParser.responseMessage.trim(), ForgetPasswordActivity.this);
            }
        }else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), ForgetPasswordActivity.this);
        }

    }
    Map<String, String> getParams_2() {
        // Builds the request body, for example " 9876543210 " becomes mobile=9876543210 with
        // user_type=counsellor; the whole map, including the mobile number, is logged.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", binding.etMobile.getText().toString().trim());
        params.put("user_type","counsellor");
        CommonMethod.printValue("Param", params.toString());
        return params;
    }

}
