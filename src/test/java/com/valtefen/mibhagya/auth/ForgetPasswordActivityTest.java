/*
 * Drives the forgot-password flow against the harness's test server. requestOtp walks from the
 * login screen through ForgetPasswordActivity to ChangePasswordActivity. fill types a four-digit
 * OTP, one digit per box, and both password fields. The tests then either sign in with the new
 * password or check each refusal message in turn.
 */
package com.valtefen.mibhagya.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.TextView;

import com.valtefen.mibhagya.AppHarness;
import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.activity.SliderActivity;

import org.junit.Test;

public class ForgetPasswordActivityTest extends AppHarness {

    /**
     * Submitting MOBILE on the forgot screen is what asks the server for an OTP, and both tests
     * read that code back with server.sentOtp rather than from the screen.
     */
    private ChangePasswordActivity requestOtp() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tvForgot);
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        type(forget, R.id.etMobile, MOBILE);
        click(forget, R.id.tvLogin);
        return next(ChangePasswordActivity.class);
    }

    private static String shown(ChangePasswordActivity change) {
        return ((TextView) change.findViewById(R.id.tvOtp)).getText().toString();
    }

    /**
     * otp must have at least four characters or substring throws, and only its first four are
     * typed, in box order one to four.
     */
    private static void fill(ChangePasswordActivity change, String otp, String password, String confirm) {
        int[] boxes = {R.id.one, R.id.two, R.id.three, R.id.four};
        for (int i = 0; i < boxes.length; i++) {
            type(change, boxes[i], otp.substring(i, i + 1));
        }
        type(change, R.id.etnewPassword, password);
        type(change, R.id.etChangePassword, confirm);
    }

    @Test
    public void resendTheOtpThenSetANewPasswordAndSignInWithIt() {
        ChangePasswordActivity change = requestOtp();
        assertEquals("", shown(change)); // the OTP goes by SMS alone
        click(change, R.id.resendtext);
        // Read after the resend click, so the code typed below belongs to that request.
        String resent = server.sentOtp(MOBILE);
        assertEquals("OTP sent to your mobile number.", shown(change));

        fill(change, resent, "newpass", "newpass");
        click(change, R.id.tvLogin);
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.etMobile, MOBILE);
        type(login, R.id.etPassword, "newpass");
        click(login, R.id.tvLogin);
        next(SliderActivity.class);
    }

    @Test
    public void inputChecksAndRefusals() {
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class);
        click(forget, R.id.tvLogin);
        assertEquals("Please enter mobile number.", alertMessage());
        type(forget, R.id.etMobile, "9000009999");
        click(forget, R.id.tvLogin);
        assertEquals("Mobile number is not registered.", alertMessage());

        ChangePasswordActivity change = requestOtp();
        String otp = server.sentOtp(MOBILE);
        String[][] cases = {
                {"", "", "Please enter new password."},
                {"abcd", "abcd", "New password must have 5 characters"},
                {"abcde", "", "Please enter confirm password."},
                {"abcde", "abcdf", "Confirm password and New password must be same"},
        };
        // The same screen is reused for every case, and fill retypes all six fields each time, so
        // each case sets its own values.
        for (String[] check : cases) {
            fill(change, otp, check[0], check[1]);
            click(change, R.id.tvLogin);
            assertEquals(check[2], alertMessage());
        }
        // Picks a four-digit code unlike the real one: 1111 if the OTP is 0000, otherwise 0000.
        // The assert that follows guards that choice.
        String wrong = otp.equals("0000") ? "1111" : "0000";
        assertNotEquals(otp, wrong);
        fill(change, wrong, "abcde", "abcde");
        click(change, R.id.tvLogin);
        assertEquals("Invalid OTP.", alertMessage());
    }
}
