/*
 * Reads one email address from a text field, checks it, and asks the Telretia call manager to set
 * up an audio call to it while a "Calling..." dialog is shown. The SDK replies through an
 * OnSetUpCallListener. Every reply closes the dialog. Offline, busy and error replies show a
 * toast, and a ready reply opens MainCallActivity with the call params the SDK hands back. A group
 * path does the same with video call params built from a list of emails.
 */
package com.valtefen.mibhagya.yuweevoice.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.yuweevoice.app.singleton.CallImpl;
import com.valtefen.mibhagya.yuweevoice.app.utils.DialogUtils;
import com.valtefen.mibhagya.yuweevoice.app.utils.Utils;
import com.telretia.sdk.Telretia;
import com.telretia.sdk.enums.MediaType;
import com.telretia.sdk.listener.OnSetUpCallListener;
import com.telretia.sdk.model.CallParams;

import java.util.ArrayList;

public class StartCallActivity extends AppCompatActivity {
    private static final int PERMISSION_REQUEST_CODE = 101;

    Button btn_start_call;
    EditText et_email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_call);

        btn_start_call = findViewById(R.id.btn_start_call);
        et_email = findViewById(R.id.et_email);

        // The returned instance is not kept, so this line matters only for what getInstance does
        // when it is called.
        CallImpl.getInstance();

        btn_start_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed once here, so input of only spaces becomes empty and fails
                // the length check with an error on the field.
                String emailId = et_email.getText().toString().trim();
                if (emailId.trim().length() < 1) {
                    et_email.setError("Please enter email.");
                    return;
                }

                String name[] = emailId.split(",");
                if(name.length == 1){ //Direct One to One call
                    // A failed match sets an error on the field and returns before any dialog is
                    // shown, so nothing needs cancelling.
                    if (!Patterns.EMAIL_ADDRESS.matcher(name[0].trim()).matches()) {
                        et_email.setError("Entered email is not valid.");
                        return;
                    }else {
                        startDirectCall(name[0].trim());
                    }
                }else { // multiple emails are not supported for a direct call
                    Utils.showToast("You can not direct call to multiple emails.");
                }

            }
        });

    }

    private void startDirectCall(String inviteeEmail) {
        // The dialog is shown before setUpCall, so each listener branch below must call
        // cancelDialog; a branch without it would leave the dialog on screen.
        DialogUtils.showDialog(StartCallActivity.this, "Calling...");
        Telretia.getInstance().getCallManager().setUpCall(getCallParamsForOne2OneCall(inviteeEmail), new OnSetUpCallListener() {
            @Override
            public void onAllUsersOffline() {
                Utils.log("onAllUsersOffline");
                Utils.showToast("All users are offline.");
                DialogUtils.cancelDialog();
            }

            @Override
            public void onAllUsersBusy() {
                Utils.log("onAllUsersBusy");
                Utils.showToast("All users are busy.");
                DialogUtils.cancelDialog();
            }

            @Override
            public void onReadyToInitiateCall(CallParams callParams, ArrayList<String> arrayList) {
                Utils.log("onReadyToInitiateCall " + callParams.mediaType.getType());
                // The dialog is closed before leaving. The invitee name from the SDK's call params
                // is passed on; the user list is not.
                DialogUtils.cancelDialog();
                startCallActivity(callParams);

            }

            @Override
            public void onError(CallParams callParams, String s) {
                // The SDK's error text is logged and then shown to the user as it is.
                Utils.log("onError " + s);
                Utils.showToast(s);
                DialogUtils.cancelDialog();
            }
        });
    }

    /**
     * Same flow as startDirectCall, but with group video params, and the error branch logs no
     * message text.
     */
    private void startGroupCall(ArrayList<String> groupEmailList) {
        DialogUtils.showDialog(StartCallActivity.this, "Calling...");
        Telretia.getInstance().getCallManager().setUpCall(getCallParamsForGroupCall(groupEmailList), new OnSetUpCallListener() {
            @Override
            public void onAllUsersOffline() {
                Utils.log("onAllUsersOffline");
                Utils.showToast("All users are offline.");
                DialogUtils.cancelDialog();
            }

            @Override
            public void onAllUsersBusy() {
                Utils.log("onAllUsersBusy");
                Utils.showToast("All users are busy.");
                DialogUtils.cancelDialog();
            }

            @Override
            public void onReadyToInitiateCall(CallParams callParams, ArrayList<String> arrayList) {
                Utils.log("onReadyToInitiateCall " + callParams.mediaType.getType());
                DialogUtils.cancelDialog();
                startCallActivity(callParams);
            }

            @Override
            public void onError(CallParams callParams, String s) {
                Utils.log("onError");
                Utils.showToast(s);
                DialogUtils.cancelDialog();
            }
        });
    }

    /**
     * Starts the call screen with the invitee's name and "0" minutes (a call by address has no
     * requested length). It gets no call id, as the backend does not know such a call.
     */
    private void startCallActivity(CallParams callParams) {
        // Both extras are Strings, including the minutes value.
        Intent callIntent = new Intent(StartCallActivity.this, MainCallActivity.class);
        callIntent.putExtra("CALL_NAME", callParams.inviteeName);
        callIntent.putExtra("CALL_MINUTES", "0");
        startActivity(callIntent);
    }

    private CallParams getCallParamsForOne2OneCall(String inviteeEmail) {
        CallParams callParams = new CallParams();
        // One-to-one calls are audio only, while the group params use video.
        callParams.mediaType = MediaType.AUDIO;
        callParams.invitationMessage = "Hi, lets have a call..";
        callParams.inviteeEmail = inviteeEmail;
        // A fixed label that does not come from the email. The call screen shows inviteeName from
        // the params the SDK returns.
        callParams.inviteeName = "Test User";
        callParams.isGroup = false;

        return callParams;
    }

    private CallParams getCallParamsForGroupCall(ArrayList<String> groupEmails) {

        // No inviteeEmail or inviteeName is set here. Group calls are addressed only through
        // groupName and groupEmailList.
        CallParams callParams = new CallParams();
        callParams.mediaType = MediaType.VIDEO;
        callParams.isGroup = true;
        callParams.groupName = "123 Test Group";
        callParams.invitationMessage = "Hi, lets have a call..";
        callParams.groupEmailList = groupEmails;

        return callParams;
    }

}
