/*
 * Runs the counsellor sign-up screen. Five text fields and a terms switch are checked in a fixed
 * order, and only when the device is online and every check passes are the trimmed values sent
 * with a fixed user type through AsyncRequest. The activity is its own OnAsyncRequestComplete
 * callback, so asyncResponse gets the reply, parses it with Gson, and either opens
 * OtpScreenActivity with the phone number and returned OTP or shows the server's message. Two text
 * links open the terms and privacy pages in a browser, and each field's focus listener recolours
 * the underline view paired with it.
 */
package com.valtefen.mibhagya.auth;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.databinding.ActivitySignupBinding;
import com.valtefen.mibhagya.interfaces.OnAsyncRequestComplete;
import com.valtefen.mibhagya.responseparsers.SignUpResponseParser;
import com.valtefen.mibhagya.services.AsyncRequest;
import com.valtefen.mibhagya.utils.CommonMethod;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class SignupActivity extends AppCompatActivity  implements OnAsyncRequestComplete {
private ActivitySignupBinding binding;
/**
 * Holds the body of the latest register request; it is replaced each time validation passes and a
 * request is sent.
 */
Map<String, String> params;
/**
 * Last parsed reply; it is null after a parse failure, which asyncResponse treats as a network
 * error.
 */
private SignUpResponseParser signUpResponseParser;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(SignupActivity.this, R.layout.activity_signup);
        setTypeFace();
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Like the back arrow, the bottom row only calls finish(), returning to whatever activity
        // lies under this one on the stack.
        binding.llBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The online check comes first, so an offline device sees the network alert before
                // any validation message.
                if (CommonMethod.isOnline(SignupActivity.this)) {
                    if(Checkvalidation()){
                        params = getParams_2();
                        // The reply to this request comes back through asyncResponse, because this
                        // activity is passed in as the callback.
                        new AsyncRequest(SignupActivity.this, "https://service.example/API/AuthApi/register", params).execute();
                    }
                } else {
                    CommonMethod.showAlert(getString(R.string.networkError_Message), SignupActivity.this);
                }


            }
        });
        binding.tvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://service.example/astrologer-term-condition";
                // Both legal links go through openLink, so they share the same browser fallback.
                openLink(url);
            }
        });
        binding.tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://service.example/privacy-policy";
                openLink(url);
            }
        });
        // Each field is paired with its own underline view: etName with view, etLastName with
        // viewLast, etPhoneNumber with view2, etEmail with view3, etPassword with view4. A wrong
        // pairing would highlight the wrong line.
        binding.etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Called when the focus state of the view changes
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.view.setBackgroundColor(Color.parseColor("#DE8831"));
                } else {
                    binding.view.setBackgroundColor(Color.parseColor("#000000"));
                }
            }
        });
        binding.etLastName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Called when the focus state of the view changes
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.viewLast.setBackgroundColor(Color.parseColor("#DE8831"));
                } else {
                    binding.viewLast.setBackgroundColor(Color.parseColor("#000000"));
                }
            }
        });
        binding.etPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Called when the focus state of the view changes
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.view2.setBackgroundColor(Color.parseColor("#DE8831"));
                } else {
                    binding.view2.setBackgroundColor(Color.parseColor("#000000"));
                }
            }
        });
        binding.etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Called when the focus state of the view changes
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.view3.setBackgroundColor(Color.parseColor("#DE8831"));
                } else {
                    binding.view3.setBackgroundColor(Color.parseColor("#000000"));
                }
            }
        });
        binding.etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Called when the focus state of the view changes
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.view4.setBackgroundColor(Color.parseColor("#DE8831"));
                } else {
                    binding.view4.setBackgroundColor(Color.parseColor("#000000"));
                }
            }
        });

    }
    // Opens the link in Chrome, falling back to any browser if Chrome is missing
    private void openLink(String url) {
        try {
            // The first attempt names one browser component explicitly; when that component is
            // absent, startActivity throws ActivityNotFoundException, which is the only exception
            // caught.
            Intent customTabsIntent = new Intent(Intent.ACTION_MAIN);
            customTabsIntent.setComponent(ComponentName.unflattenFromString("com.android.chrome/com.android.chrome.Main"));
            customTabsIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            customTabsIntent.setData(Uri.parse(url));
            startActivity(customTabsIntent);
        } catch (ActivityNotFoundException e) {
            // The fallback lets the system choose any app that handles ACTION_VIEW for the URL.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
        }
    }
    Map<String, String> getParams_2() {
        Map<String, String> params = new HashMap<>();
        // Every value is trimmed before sending, so "  Asha " is sent as "Asha"; validation looks
        // at the untrimmed text.
        params.put("first_name", binding.etName.getText().toString().trim());
        params.put("last_name", binding.etLastName.getText().toString().trim());
        params.put("mobile", binding.etPhoneNumber.getText().toString().trim());
        params.put("email", binding.etEmail.getText().toString().trim());
        params.put("password", binding.etPassword.getText().toString().trim());
        params.put("user_type","counsellor");
        // Keep the password out of the log
        Map<String, String> logParams = new HashMap<>(params);
        logParams.put("password", "***");
        CommonMethod.printValue("SignUpParam", logParams.toString());
        return params;
    }
    @Override
    public void asyncResponse(String response) {

        Gson gson = new Gson();
        try {
            // Gson returns null for an empty body and throws JsonSyntaxException for malformed
            // JSON; both end in the network-error alert below.
            signUpResponseParser = gson.fromJson(response, SignUpResponseParser.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            signUpResponseParser = null;
        }
        if (signUpResponseParser != null) {
            // Only "200" counts as success; every other code, 401 included, just shows the
            // server's message.
            if (signUpResponseParser.responseCode.equals("200")) {
                Intent signup = new Intent(SignupActivity.this, OtpScreenActivity.class);
                // The number as typed goes under MOBILE_NUMBER along with the server's OTP, and
                // finish() keeps the user from backing into the filled form.
                signup.putExtra("MOBILE_NUMBER",binding.etPhoneNumber.getText().toString());
                signup.putExtra("OTP",signUpResponseParser.otp);
                startActivity(signup);
                finish();
            } else {
                CommonMethod.showAlert(signUpResponseParser.responseMessage.trim(), SignupActivity.this);
            }
        }else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), SignupActivity.this);
        }

    }
    /**
     * Semi-bold goes to the submit button, bold to the title, and regular to every label, input
     * and link text.
     */
    private void setTypeFace() {
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Regular.ttf");
        Typeface fontBold = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface fontSemi = Typeface.createFromAsset(getAssets(), "fonts/Poppins-SemiBold.ttf");
        Typeface fontMedium = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Medium.ttf");
        binding.tvLogin.setTypeface(fontSemi);
        binding.tvSignIn.setTypeface(fontBold);
        binding.tvName.setTypeface(font);
        binding.tvLastName.setTypeface(font);
        binding.etName.setTypeface(font);
        binding.etLastName.setTypeface(font);
        binding.tvPhoneNumber.setTypeface(font);
        binding.etPhoneNumber.setTypeface(font);
        binding.tvEmail.setTypeface(font);
        binding.etEmail.setTypeface(font);
        binding.tvPassword.setTypeface(font);
        binding.etPassword.setTypeface(font);
        binding.tvBySigning.setTypeface(font);
        binding.tvTerms.setTypeface(font);
        binding.tvAnd.setTypeface(font);
        binding.tvPrivacy.setTypeface(font);
        binding.tvDoNot.setTypeface(font);
    }
    /**
     * Checks run top to bottom and stop at the first failure, so exactly one alert names the
     * earliest problem: first name, last name, phone empty, phone length, email empty, email
     * format, password empty, password length, then the terms switch.
     */
    private boolean Checkvalidation() {
        if (TextUtils.isEmpty(binding.etName.getText())) {
            CommonMethod.showAlert("Please enter first name",this);
            return false;
        }
        else if (TextUtils.isEmpty(binding.etLastName.getText())) {
            CommonMethod.showAlert("Please enter last name",this);
            return false;
        }

        else if (TextUtils.isEmpty(binding.etPhoneNumber.getText())) {
            CommonMethod.showAlert("Please enter mobile number.", this);
            return false;
        }
        else  if (binding.etPhoneNumber.getText().length()<10) {
            CommonMethod.showAlert("Please enter valid mobile number.", this);
            return false;
        }
        else if (TextUtils.isEmpty(binding.etEmail.getText())) {
            CommonMethod.showAlert("Please enter email id.", this);
            return false;
        }
        else if (!CommonMethod.isEmailValid(binding.etEmail.getText().toString())) {
            CommonMethod.showAlert("Please enter valid email id.", this);
            return false;
        }
        else if (TextUtils.isEmpty(binding.etPassword.getText())) {
            CommonMethod.showAlert("Please enter password.", this);
            return false;
        }else if (binding.etPassword.getText().length()<5) {
            CommonMethod.showAlert("Password must have 5 characters", this);
            return false;
        } else if (!binding.switchButton.isChecked()) {
            CommonMethod.showAlert("Please accept T&C", this);
            return false;
        }
        return true;
    }
}
