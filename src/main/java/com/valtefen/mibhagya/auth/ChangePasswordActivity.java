/*
 * Lets a counsellor set a new password by entering it twice plus a four-digit OTP, and can ask the
 * server to resend that OTP. onCreate binds the layout, sets fonts, reads the mobile number from
 * the launching Intent and wires the OTP boxes and buttons. The submit text validates the fields
 * and posts the change request, and the resend text posts a forget-password request. Both requests
 * go through AsyncRequest with this activity passed as the callback, and the shared flag field,
 * set just before each request, tells asyncResponse which reply type to parse. A successful change
 * opens LoginActivity and closes this screen.
 */
package com.valtefen.mibhagya.auth;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.databinding.ActivityChangePasswordBinding;
import com.valtefen.mibhagya.interfaces.OnAsyncRequestComplete;
import com.valtefen.mibhagya.responseparsers.ChangePasswordResponseParser;
import com.valtefen.mibhagya.responseparsers.ForgetPasswordResponseParser;
import com.valtefen.mibhagya.services.AsyncRequest;
import com.valtefen.mibhagya.utils.CommonMethod;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordActivity extends AppCompatActivity implements OnAsyncRequestComplete {

    private ActivityChangePasswordBinding binding;
    Map<String, String> params;
    Map<String, String> params2;
    /**
     * Holds "resend" or "login", written by whichever button started the latest request.
     * asyncResponse branches on it, so it must be set before execute().
     */
    private String flag;
    private ForgetPasswordResponseParser forgetPasswordResponseParser;
    private ChangePasswordResponseParser changePasswordResponseParser;
    private String otp;
    /**
     * Mobile number from the Intent extra "MOBILE", sent with both requests.
     */
    private String mobile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before setCustomFont and setTextWatcher, which reach every view
        // through it.
        binding = DataBindingUtil.setContentView(ChangePasswordActivity.this, R.layout.activity_change_password);
        setCustomFont();
        getData();
        setTextWatcher();


        binding.resendtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = "resend";
                // Checked before building the request; when offline, only the network error alert
                // is shown and nothing is sent.
                if (CommonMethod.isOnline(ChangePasswordActivity.this)) {
                    params2 = getParams2();
                    // The resend reuses the forget-password endpoint with the mobile number to get
                    // a new OTP. Its reply is read in the "resend" branch of asyncResponse.
                    AsyncRequest asyncRequest = new AsyncRequest(ChangePasswordActivity.this, "https://counsel-app.example/API/AuthApi/forgetPassword", params2);
                    asyncRequest.execute();

                } else {
                    CommonMethod.showAlert(getString(R.string.networkError_Message), ChangePasswordActivity.this);
                }
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = "login";
                if (CommonMethod.isOnline(ChangePasswordActivity.this)) {

                    // Nothing is sent unless every password check passes; the OTP boxes are not
                    // checked here.
                    boolean value = checkValidation();
                    if (value) {
                            params = getParams_2();
                            AsyncRequest asyncRequest = new AsyncRequest(ChangePasswordActivity.this, "https://counsel-app.example/API/AuthApi/changePassword", params);
                            asyncRequest.execute();

                        }

                } else {

                    CommonMethod.showAlert(getString(R.string.networkError_Message), ChangePasswordActivity.this);
                }
            }
        });

        // Both password fields share one underline view, which turns orange while either field has
        // focus and black when it loses focus.
        binding.etnewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){

                    binding.view.setBackgroundColor(Color.parseColor("#DE8831"));
                }else {
                    binding.view.setBackgroundColor(Color.parseColor("#000000"));
                }
            }
        });


        binding.etChangePassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){

                    binding.view.setBackgroundColor(Color.parseColor("#DE8831"));
                }else {
                    binding.view.setBackgroundColor(Color.parseColor("#000000"));
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    private void getData() {
        Intent intent = getIntent();
        // Either extra may be absent, giving null; mobile is then put into the request params as
        // null.
        mobile = intent.getStringExtra("MOBILE");
        otp  = intent.getStringExtra("OTP");
    }

    /**
     * Checks run in order and stop at the first failure, showing its alert: new password empty,
     * shorter than 5 characters, confirm empty, then the two not equal. Example: "abcd" fails the
     * length check, and "abcde" with confirm "abcdE" fails the last check. The checks use the raw
     * text while getParams_2 trims it, so "abcd " passes with 5 characters yet is sent as "abcd".
     */
    private boolean checkValidation() {
        if(TextUtils.isEmpty(binding.etnewPassword.getText().toString())){
            CommonMethod.showAlert("Please enter new password.", ChangePasswordActivity.this);
            return false;
        }  else if(binding.etnewPassword.getText().length() < 5){
            CommonMethod.showAlert("New password must have 5 characters", ChangePasswordActivity.this);
            return false;
        }  else if(TextUtils.isEmpty(binding.etChangePassword.getText().toString())) {
            CommonMethod.showAlert("Please enter confirm password.", ChangePasswordActivity.this);
            return false;
        } else if (!binding.etnewPassword.getText().toString().equals(binding.etChangePassword.getText().toString())) {
            CommonMethod.showAlert("Confirm password and New password must be same", ChangePasswordActivity.this);
            return false;
        }

        return true;
    }

    /**
     * Body of the resend request: the mobile number and a fixed user_type of counsellor.
     */
    Map<String, String> getParams2() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("user_type","counsellor");
        CommonMethod.printValue("Param", params.toString());
        return params;
    }

    @Override
    public void asyncResponse(String response) {
        Gson gsonObj = new Gson();
        if(flag.equals("resend")) {

            try {
                // Gson returns null for an empty reply and throws JsonSyntaxException for
                // malformed JSON. Both end as a null parser and the network error alert below.
                forgetPasswordResponseParser = gsonObj.fromJson(response, ForgetPasswordResponseParser.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                forgetPasswordResponseParser = null;
            }
            if (forgetPasswordResponseParser != null) {
                // responseCode is compared as text: "200" means success, "401" shows a logout
                // alert, and anything else shows the trimmed server message.
                if (forgetPasswordResponseParser.responseCode.equals("200")) {
                    // the OTP itself goes to the phone by SMS and is never shown here
                    binding.tvOtp.setText(forgetPasswordResponseParser.responseMessage);
                }  else if (forgetPasswordResponseParser.responseCode.equals("401")) {
                    CommonMethod.showLogoutAlert(forgetPasswordResponseParser.responseMessage, ChangePasswordActivity.this);
                } else {
                    CommonMethod.showAlert(forgetPasswordResponseParser.responseMessage.trim(), ChangePasswordActivity.this);
                }

            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), ChangePasswordActivity.this);
            }
        } else {

            try {
                changePasswordResponseParser = gsonObj.fromJson(response, ChangePasswordResponseParser.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                changePasswordResponseParser = null;
            }
            if (changePasswordResponseParser != null) {
                if (changePasswordResponseParser.responseCode.equals("200")) {
                    // Calling finish() after starting login removes this screen from the back
                    // stack, so Back does not return to this form.
                    startActivity(new Intent(ChangePasswordActivity.this,LoginActivity.class));
                    finish();
                }  else if (changePasswordResponseParser.responseCode.equals("401")) {
                    CommonMethod.showLogoutAlert(changePasswordResponseParser.responseMessage, ChangePasswordActivity.this);
                } else {
                    CommonMethod.showAlert(changePasswordResponseParser.responseMessage.trim(), ChangePasswordActivity.this);
                }

            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), ChangePasswordActivity.this);
            }

        }
    }

    Map<String, String> getParams_2() {

        Map<String, String> params = new HashMap<String, String>();
        // userId comes from CommonMethod.getUserId and is sent alongside the mobile number and
        // both trimmed passwords.
        params.put("userId", CommonMethod.getUserId(ChangePasswordActivity.this));
        params.put("password",binding.etnewPassword.getText().toString().trim());
        params.put("cpassword",binding.etChangePassword.getText().toString().trim());
        params.put("mobile",mobile);
        // The four boxes are joined in order, so 4, 7, 1, 9 gives "4719". An empty box adds
        // nothing, so a partly filled code is sent shorter than four digits.
        params.put("otp",binding.one.getText().toString().trim() +
                binding.two.getText().toString().trim()+ binding.three.getText().toString().trim()+
                binding.four.getText().toString().trim());
        // only the keys are logged; the values hold the password and OTP
        CommonMethod.printValue("Param", params.keySet().toString());
        return params;
    }


    /**
     * Makes the four one-digit boxes behave as one code field. Typing a digit moves focus to the
     * next box, clearing a box moves it back to the previous one, and filling the last box closes
     * the keyboard.
     */
    private void setTextWatcher() {

        binding.one.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Box one only moves forward, since as the first box it has nowhere to go back to.
                if (binding.one.getText().toString().length() == 1) {
                    binding.two.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.two.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Both checks read the box's current text: a length of 1 moves forward, 0 moves
                // back, and any other length leaves focus where it is.
                if (binding.two.getText().toString().length() == 1) {
                    binding.three.requestFocus();
                }
                if (binding.two.getText().toString().length() == 0) {
                    binding.one.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        binding.three.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (binding.three.getText().toString().length() == 1) {
                    binding.four.requestFocus();
                }
                if (binding.three.getText().toString().length() == 0) {
                    binding.two.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.four.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The last box hides the keyboard instead of moving focus, since no box follows
                // it.
                if (binding.four.getText().toString().length() == 1) {
                    CommonMethod.closeKeyboard(ChangePasswordActivity.this, binding.four);
                }
                if (binding.four.getText().toString().length() == 0) {
                    binding.three.requestFocus();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Loads the four Poppins weights from assets/fonts and assigns them: Regular for tvModel, Bold
     * for the two headings, SemiBold for the submit text, and Medium for the inputs, their labels
     * and the resend text.
     */
    private void setCustomFont() {
        Typeface poppinsRegular = Typeface.createFromAsset(getAssets(), "fonts/" + "Poppins-Regular.ttf");
        Typeface poppinsBold = Typeface.createFromAsset(getAssets(), "fonts/" + "Poppins-Bold.ttf");
        Typeface poppinsSemiBold = Typeface.createFromAsset(getAssets(), "fonts/" + "Poppins-SemiBold.ttf");
        Typeface poppinsMedium = Typeface.createFromAsset(getAssets(), "fonts/" + "Poppins-Medium.ttf");


        binding.tvModel.setTypeface(poppinsRegular);
        binding.forgettext.setTypeface(poppinsBold);
        binding.passtext.setTypeface(poppinsBold);
        binding.tvConfirmPassword.setTypeface(poppinsMedium);
        binding.etChangePassword.setTypeface(poppinsMedium);
        binding.etnewPassword.setTypeface(poppinsMedium);
        binding.tvOTP.setTypeface(poppinsMedium);
        binding.one.setTypeface(poppinsMedium);
        binding.three.setTypeface(poppinsMedium);
        binding.four.setTypeface(poppinsMedium);
        binding.two.setTypeface(poppinsMedium);
        binding.resendtext.setTypeface(poppinsMedium);
        binding.tvLogin.setTypeface(poppinsSemiBold);

    }


}
