package com.valtefen.mibhagya.yuweevoice.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.valtefen.mibhagya.AppHarness;
import com.valtefen.mibhagya.R;
import com.telretia.sdk.RemoteParty;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class StartCallActivityTest extends AppHarness {

    @Test
    public void aValidAddressStartsACallThatEndsWithTheBackendsAnswer() {
        signIn();
        StartCallActivity start = open(StartCallActivity.class);
        // The spaces around the address must not make it fail the address checks.
        type(start, R.id.et_email, " 9000000101@app-server.example ");
        click(start, R.id.btn_start_call);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainCallActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MainCallActivity> call = Robolectric.buildActivity(MainCallActivity.class, intent).setup();
        assertEquals("Calling Test User", MainCallActivity.tvChromoter.getText().toString());
        // Answering moves the call from ringing to talking but keeps it in progress, so the next
        // set-up below gets onAllUsersBusy.
        RemoteParty.answer();
        StartCallActivity busy = open(StartCallActivity.class);
        type(busy, R.id.et_email, "9000000102@app-server.example");
        click(busy, R.id.btn_start_call);
        assertEquals("All users are busy.", ShadowToast.getTextOfLatestToast());

        click(call.get(), R.id.iv_end);
        // The backend finds no call under the sent callId for this user, so it answers Call not
        // found., which the screen shows in an alert.
        Map<String, String> report = server.lastForm("/API/CounsellorsApi/callEnd");
        assertEquals("0", report.get("requested_minute"));
        assertEquals("pick", report.get("call_status"));
        assertEquals("Call not found.", alertMessage());
        call.destroy();
    }

    @Test
    public void emptyInvalidAndSeveralAddressesAreRefused() {
        StartCallActivity start = open(StartCallActivity.class);
        EditText email = start.findViewById(R.id.et_email);
        String[][] cases = {{"  ", "Please enter email."}, {"not-an-address", "Entered email is not valid."}};
        for (String[] c : cases) {
            email.setText(c[0]);
            click(start, R.id.btn_start_call);
            assertEquals(c[1], email.getError().toString());
        }
        email.setText("a@b.example, c@d.example");
        click(start, R.id.btn_start_call);
        assertEquals("You can not direct call to multiple emails.", ShadowToast.getTextOfLatestToast());

        email.setText("a@b.example");
        click(start, R.id.btn_start_call);
        // The address is valid, but this test never signs in, so the set-up is refused and no call
        // screen starts.
        assertEquals("You are not signed in to the calling service.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
