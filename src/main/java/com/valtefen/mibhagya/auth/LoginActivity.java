/*
 * Sends the mobile number and password to the app server's login endpoint and saves the profile it
 * returns before moving on. The login button runs the steps in order: connectivity check, field
 * validation, then parameter building in getParams_2 and an AsyncRequest that is given this
 * activity as its OnAsyncRequestComplete. asyncResponse parses the JSON reply and, on success,
 * writes each profile field to login preferences and then calls openHome. openHome is the shared
 * exit for this path and for the stored-session path.
 */
package com.valtefen.mibhagya.auth;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.activity.SliderActivity;
import com.valtefen.mibhagya.interfaces.OnAsyncRequestComplete;
import com.valtefen.mibhagya.responseparsers.LoginResponseParser;
import com.valtefen.mibhagya.services.AsyncRequest;
import com.valtefen.mibhagya.utils.CommonMethod;
import com.valtefen.mibhagya.yuweevoice.app.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.telretia.sdk.Telretia;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in with mobile number and password. With a session already stored, it goes straight on to
 * SliderActivity. Either way the user is signed in to the calling SDK as their mobile number at the
 * call domain, the address that callers invite.
 */
public class LoginActivity extends AppCompatActivity implements OnAsyncRequestComplete {

    private EditText etMobile, etPassword;
    /**
     * The last parsed login reply; it is null when the reply could not be parsed.
     */
    private LoginResponseParser loginResponseParser;
    /**
     * Parameters of the most recent login request, replaced by getParams_2 on each tap.
     */
    Map<String, String> params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any token other than the empty string counts as a stored session, and the form is never
        // inflated, so the view fields stay null on this path.
        if (!CommonMethod.getToken(this).equals("")) {
            openHome();
            // Returning here matters: the setup below calls findViewById, which needs the layout
            // that setContentView was skipped for.
            return;
        }
        setContentView(R.layout.activity_login);
        etMobile = findViewById(R.id.etMobile);
        etPassword = findViewById(R.id.etPassword);
        TextView tvLogin = findViewById(R.id.tvLogin);
        TextView tvForgot = findViewById(R.id.tvForgot);
        TextView tvSignUp = findViewById(R.id.tvSignUp);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Regular.ttf");
        Typeface fontBold = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface fontSemi = Typeface.createFromAsset(getAssets(), "fonts/Poppins-SemiBold.ttf");
        ((TextView) findViewById(R.id.tvTitle)).setTypeface(fontBold);
        etMobile.setTypeface(font);
        etPassword.setTypeface(font);
        tvForgot.setTypeface(font);
        tvSignUp.setTypeface(font);
        tvLogin.setTypeface(fontSemi);

        tvForgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
            }
        });
        tvSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, SignupActivity.class));
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked first, so an offline user sees only the network alert
                // and no request is sent.
                if (CommonMethod.isOnline(LoginActivity.this)) {
                    if (checkValidation()) {
                        params = getParams_2();
                        // This activity is passed as the callback object together with the login
                        // URL and the parameters.
                        new AsyncRequest(LoginActivity.this, "https://app-server.example/API/AuthApi/login", params).execute();
                    }
                } else {
                    CommonMethod.showAlert(getString(R.string.networkError_Message), LoginActivity.this);
                }
            }
        });
    }

    /**
     * Shows the first rule that fails and stops there: empty mobile, then fewer than 10
     * characters, then empty password. For example, "98765" with any password fails the length
     * check.
     */
    private boolean checkValidation() {
        if (TextUtils.isEmpty(etMobile.getText())) {
            CommonMethod.showAlert("Please enter mobile number.", this);
            return false;
        } else if (etMobile.getText().length() < 10) {
            CommonMethod.showAlert("Please enter valid mobile number.", this);
            return false;
        } else if (TextUtils.isEmpty(etPassword.getText())) {
            CommonMethod.showAlert("Please enter password.", this);
            return false;
        }
        return true;
    }

    Map<String, String> getParams_2() {
        // Values are trimmed, so " 9876543210 " is sent as "9876543210". user_type is always
        // "counsellor", and fcm_key carries the stored registration key.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", etMobile.getText().toString().trim());
        params.put("password", etPassword.getText().toString().trim());
        params.put("user_type", "counsellor");
        params.put("fcm_key", CommonMethod.getRegistrationKey(this));
        // only the keys are logged; the values hold the password
        CommonMethod.printValue("Param", params.keySet().toString());
        return params;
    }

    @Override
    public void asyncResponse(String response) {
        Gson gson = new Gson();
        try {
            // Malformed JSON is caught and treated like a missing reply. Gson also returns null
            // for an empty response, which leads to the same network alert.
            loginResponseParser = gson.fromJson(response, LoginResponseParser.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            loginResponseParser = null;
        }
        if (loginResponseParser != null) {
            // Only the response code "200" counts as success; any other code shows the server's
            // own message.
            if (loginResponseParser.responseCode.equals("200")) {
                LoginResponseParser.UserDetails user = loginResponseParser.user_details;
                // Every field is saved before openHome runs, because openHome builds the SDK
                // address from CommonMethod.getMobileNumber and not from this reply.
                CommonMethod.saveLoginPreferences(this, "USER_ID", loginResponseParser.user_id);
                CommonMethod.saveLoginPreferences(this, "SESSION_TOKEN", loginResponseParser.hash_token);
                CommonMethod.saveLoginPreferences(this, "FIRST_NAME", user.first_name);
                CommonMethod.saveLoginPreferences(this, "LAST_NAME", user.last_name);
                CommonMethod.saveLoginPreferences(this, "EMAIL", user.email);
                CommonMethod.saveLoginPreferences(this, "MOBILE_NUMBER", user.mobile_no);
                CommonMethod.saveLoginPreferences(this, "USER_TYPE", user.user_type);
                CommonMethod.saveLoginPreferences(this, "PROFILE_PIC", user.pic);
                CommonMethod.saveLoginPreferences(this, "IS_VERIFIED", user.isVerified);
                openHome();
            } else {
                CommonMethod.showAlert(loginResponseParser.responseMessage.trim(), LoginActivity.this);
            }
        } else {
            // Both a parse failure and an empty reply land here and are shown as a network error.
            CommonMethod.showAlert(getString(R.string.networkError_Message), LoginActivity.this);
        }
    }

    private void openHome() {
        // The SDK user id is the stored mobile number, then "@", then the server's domain, so
        // 9876543210 becomes "9876543210@" plus that domain. A false result is only logged, and
        // the app still opens.
        if (!Telretia.getInstance().getUserManager().login(CommonMethod.getMobileNumber(this) + "@app-server.example")) {
            Utils.log("Sign-in to the calling service failed");
        }
        startActivity(new Intent(LoginActivity.this, SliderActivity.class));
        // Finishing removes the login screen, so Back from SliderActivity does not return to it.
        finish();
    }
}
