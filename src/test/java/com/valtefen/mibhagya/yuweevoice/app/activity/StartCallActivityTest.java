package com.valtefen.mibhagya.yuweevoice.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.valtefen.mibhagya.AppHarness;
import com.valtefen.mibhagya.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartCallActivityTest extends AppHarness {

    @Test
    public void aValidAddressStartsACallAndOpensTheCallScreen() {
        signIn();
        StartCallActivity start = open(StartCallActivity.class);
        type(start, R.id.et_email, " 9000000101@app-server.example ");
        click(start, R.id.btn_start_call);
        assertEquals(MainCallActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        StartCallActivity busy = open(StartCallActivity.class);
        type(busy, R.id.et_email, "9000000102@app-server.example");
        click(busy, R.id.btn_start_call);
        assertEquals("All users are busy.", ShadowToast.getTextOfLatestToast());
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
        assertEquals("You are not signed in to the calling service.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
