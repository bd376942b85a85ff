/*
 * Tests registration. fillForm opens SignupActivity with every field valid and the terms switch
 * on, so each test changes only what it checks. A valid form leads to OtpScreenActivity, where the
 * OTP the test server sent is typed into four boxes. Once it is verified, the new account can sign
 * in. Short or wrong OTPs are refused, and an unverified account cannot sign in.
 */
package com.valtefen.mibhagya.auth;

import static org.junit.Assert.assertEquals;

import com.valtefen.mibhagya.AppHarness;
import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.activity.SliderActivity;

import org.junit.Test;

public class SignupActivityTest extends AppHarness {

    /**
     * mobile is left to the caller because MOBILE is already registered on the server, while
     * 9111111111 is free to sign up.
     */
    private SignupActivity fillForm(String mobile) {
        SignupActivity signup = open(SignupActivity.class);
        type(signup, R.id.etName, "Neha");
        type(signup, R.id.etLastName, "Rao");
        type(signup, R.id.etPhoneNumber, mobile);
        type(signup, R.id.etEmail, "neha@example.com");
        type(signup, R.id.etPassword, "pass12");
        setSwitch(signup.findViewById(R.id.switchButton), true);
        return signup;
    }

    /**
     * Types one digit per box and clears boxes past the end of digits, so "123" fills boxes one to
     * three and leaves four blank.
     */
    private static void typeOtp(OtpScreenActivity otp, String digits) {
        int[] boxes = {R.id.one, R.id.two, R.id.three, R.id.four};
        for (int i = 0; i < boxes.length; i++) {
            type(otp, boxes[i], i < digits.length() ? digits.substring(i, i + 1) : "");
        }
    }

    @Test
    public void signUpVerifyTheOtpThenSignIn() {
        click(fillForm("9111111111"), R.id.tvLogin);
        OtpScreenActivity otpScreen = next(OtpScreenActivity.class);
        typeOtp(otpScreen, server.sentOtp("9111111111"));
        click(otpScreen, R.id.tvVerify);

        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.etMobile, "9111111111");
        type(login, R.id.etPassword, "pass12");
        click(login, R.id.tvLogin);
        next(SliderActivity.class);
    }

    @Test
    public void signUpInputChecks() {
        String[][] cases = {
                {"etName", "", "Please enter first name"},
                {"etLastName", "", "Please enter last name"},
                {"etPhoneNumber", "", "Please enter mobile number."},
                {"etPhoneNumber", "91111", "Please enter valid mobile number."},
                {"etEmail", "", "Please enter email id."},
                {"etEmail", "neha@", "Please enter valid email id."},
                {"etPassword", "", "Please enter password."},
                {"etPassword", "pass", "Password must have 5 characters"},
        };
        // A fresh valid form is opened per case, so only the field named in check[0] is wrong.
        // getIdentifier turns that name into its view id, e.g. "etEmail" into R.id.etEmail.
        for (String[] check : cases) {
            SignupActivity signup = fillForm("9111111111");
            type(signup, signup.getResources().getIdentifier(check[0], "id", signup.getPackageName()), check[1]);
            click(signup, R.id.tvLogin);
            assertEquals(check[2], alertMessage());
        }
        SignupActivity signup = fillForm("9111111111");
        // Every field is valid here and only the switch is off, so the terms check alone is left
        // to refuse.
        setSwitch(signup.findViewById(R.id.switchButton), false);
        click(signup, R.id.tvLogin);
        assertEquals("Please accept T&C", alertMessage());

        // MOBILE passes every input check, so this refusal comes from the server seeing a
        // duplicate number.
        click(fillForm(MOBILE), R.id.tvLogin);
        assertEquals("Mobile number already registered.", alertMessage());
    }

    @Test
    public void otpScreenRefusesAShortOrWrongOtp() {
        click(fillForm("9111111111"), R.id.tvLogin);
        OtpScreenActivity otpScreen = next(OtpScreenActivity.class);
        String otp = server.sentOtp("9111111111");
        // Only three digits go in, so the length check fires before any OTP comparison.
        typeOtp(otpScreen, otp.substring(0, 3));
        click(otpScreen, R.id.tvVerify);
        assertEquals("Please enter the 4 digit OTP.", alertMessage());

        // 1111 if the real OTP is 0000, otherwise 0000, so the code is four digits and never the
        // real one.
        typeOtp(otpScreen, otp.equals("0000") ? "1111" : "0000");
        click(otpScreen, R.id.tvVerify);
        assertEquals("Invalid OTP.", alertMessage());

        // This account was never verified, so sign-in is refused with its own message rather than
        // a wrong-password one.
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.etMobile, "9111111111");
        type(login, R.id.etPassword, "pass12");
        click(login, R.id.tvLogin);
        assertEquals("Please verify your mobile number first.", alertMessage());
    }
}
