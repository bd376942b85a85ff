/*
 * Lists the user's past calls and lets the user call back any row whose status is "2". Tapping
 * such a row copies that row's user id, mobile, name and call type into adapter fields. A
 * full-screen confirm dialog then stores the minutes and, when online, starts StartCallAsync,
 * whose background step CallService posts those fields and leaves the first response line in
 * mResponce. onPostExecute parses that line and, on "200", keeps callId and sets up an audio call
 * through the Telretia SDK. When the SDK reports it is ready, MainCallActivity starts with the
 * stored fields and the host Activity finishes, so these fields are shared state read in that
 * order.
 */
package com.valtefen.mibhagya.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.responseparsers.GetCallHistoryResponseParser;
import com.valtefen.mibhagya.responseparsers.StartCallResponseParser;
import com.valtefen.mibhagya.services.HttpUtility;
import com.valtefen.mibhagya.utils.CommonMethod;
import com.valtefen.mibhagya.yuweevoice.app.activity.MainCallActivity;
import com.valtefen.mibhagya.yuweevoice.app.utils.DialogUtils;
import com.valtefen.mibhagya.yuweevoice.app.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.telretia.sdk.Telretia;
import com.telretia.sdk.enums.MediaType;
import com.telretia.sdk.listener.OnSetUpCallListener;
import com.telretia.sdk.model.CallParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CallHistoryAdapter extends RecyclerView.Adapter<CallHistoryAdapter.ProductViewHolder> {
    Activity context;
    GetCallHistoryResponseParser getCallHistoryResponseParser;
    private Dialog dialog1;
    /**
     * Written by a row's click listener and read later by CallService and startCallActivity; one
     * set of fields is kept, so a second tap overwrites the values from the first.
     */
    private String userCallId;
    private String callId;
    /**
     * mResponce carries the raw server reply from the background thread to onPostExecute;
     * totalMInutes is set only when the confirm button is tapped.
     */
    private String mResponce,totalMInutes,call_type;

    private String userWalletId;
    public ProgressDialog pDialog;
    private String user_mobile;
    private String userName;
    public CallHistoryAdapter(Activity context, GetCallHistoryResponseParser getCallHistoryResponseParser) {
        this.context = context;
        this.getCallHistoryResponseParser = getCallHistoryResponseParser;
    
            // If building the dialog throws, the error is swallowed and pDialog stays null, which
            // showProgressDialog and hideProgressDialog check for.
            try {
                pDialog = new ProgressDialog(context);
                pDialog.setMessage("Loading...");
                pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pDialog.setCancelable(false);
            } catch (Exception e) {
            }
        

    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.call_logs_row, parent, false);
        ProductViewHolder productViewHolder = new ProductViewHolder(view);
        return productViewHolder;
    }

    @Override

    public void onBindViewHolder(final ProductViewHolder holder, final int position) {
        // call_history and its entry at this position must be non-null; each field is shown as
        // received, with no formatting.
        holder.tvName.setText(getCallHistoryResponseParser.call_history.get(position).name);
        holder.tvDuration.setText(getCallHistoryResponseParser.call_history.get(position).call_time);
        // The amount is shown unformatted after a fixed symbol and a space.
        holder.tvPrice.setText("\u20B9 " + getCallHistoryResponseParser.call_history.get(position).total_call_amount);
        holder.tvDateTime.setText(getCallHistoryResponseParser.call_history.get(position).start_time);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.loader_image);

        Glide.with(context).setDefaultRequestOptions(options)
                .load(getCallHistoryResponseParser.call_history.get(position).pic)
                .into(holder.ivProfileImage);

        // status must be non-null; "2" gives the red icon and any other value gives the green one.
        if(getCallHistoryResponseParser.call_history.get(position).status.equals("2")){
            holder.ivCallType.setBackgroundResource(R.mipmap.call_red_icon);
        }
        else{
            holder.ivCallType.setBackgroundResource(R.mipmap.call_green_icon);
        }

        // Only status "2" rows get a listener. Because getItemViewType gives each position its own
        // view type, a holder is reused only for its own position, so a listener set here stays
        // with its row.
        if (getCallHistoryResponseParser.call_history.get(position).status.equals("2")) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Values are copied when the row is tapped, not when it is bound, so the later
                    // steps use the row tapped last.
                    userCallId = getCallHistoryResponseParser.call_history.get(position).user_id;
                    user_mobile = getCallHistoryResponseParser.call_history.get(position).user_mobile;
                    userName = getCallHistoryResponseParser.call_history.get(position).name;
                    call_type = getCallHistoryResponseParser.call_history.get(position).call_type;
                    ConfirmCallDialog(getCallHistoryResponseParser.call_history.get(position).total_minute);
                }
            });
        }
    }





    /**
     * A new Dialog is built on each tap, and dialog1 always points to the one shown last, which
     * the confirm button dismisses.
     */
    private void ConfirmCallDialog(String total_min) {


		dialog1 = new Dialog(context);
        final String total_minute=total_min;
        LayoutInflater myInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The no-title feature must be requested before setContentView, because Android rejects a
        // feature request once content has been added.
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = myInflater.inflate(R.layout.confirm_call, null, false);

        dialog1.setCanceledOnTouchOutside(true);
        dialog1.setCancelable(true);


        // The full-screen size and the transparent background let the confirm_call layout draw its
        // own visuals over the screen.
        dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog1.setContentView(dialogView);

        ColorDrawable colorBack = new ColorDrawable(Color.TRANSPARENT);

        dialog1.getWindow().setBackgroundDrawable(colorBack);


        dialog1.show();
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);

        // For example, a total_minute of "5" gives "Are you ready to Call the user for 5 Minutes".
        tvTitle.setText("Are you ready to Call the user for " + total_minute + " Minutes");

        TextView tvNotify = dialogView.findViewById(R.id.tvNotify);
        tvNotify.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                dialog1.dismiss();

                // This value is sent as "minute" by CallService and passed as CALL_MINUTES to the
                // call screen.
                totalMInutes=total_minute;

                // When offline, only the network error alert is shown and no request is made.
                if (CommonMethod.isOnline(context)) {
                    new StartCallAsync().execute();
                } else {
                    CommonMethod.showAlert(context.getString(R.string.networkError_Message), context);
                }
                }



        });

        Typeface poppinsMedium = Typeface.createFromAsset(context.getAssets(), "fonts/Poppins-Medium.ttf");

        tvTitle.setTypeface(poppinsMedium);
        tvNotify.setTypeface(poppinsMedium);
    }

    @Override
    public int getItemCount() {
        // call_history must be non-null, or the RecyclerView fails while it counts rows.
        return getCallHistoryResponseParser.call_history.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the slot and not the call record.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so onCreateViewHolder runs once for each distinct
        // position shown.
        return position;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvDateTime;
        private TextView tvPrice;
        private TextView tvDuration;
        private ImageView ivProfileImage;
        private ImageView ivCallType;


        public ProductViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvDateTime = view.findViewById(R.id.tvDateTime);
            tvPrice = view.findViewById(R.id.tvPrice);
            tvDuration = view.findViewById(R.id.tvDuration);
            ivProfileImage = view.findViewById(R.id.ivProfileImage);
            ivCallType = view.findViewById(R.id.ivCallType);

            // The fonts are loaded from assets again for every holder that is created.
            Typeface poppinsRegular = Typeface.createFromAsset(context.getAssets(), "fonts/Poppins-Regular.ttf");
            Typeface poppinsMedium = Typeface.createFromAsset(context.getAssets(), "fonts/Poppins-Medium.ttf");

            tvName.setTypeface(poppinsMedium);
            tvDateTime.setTypeface(poppinsRegular);
            tvPrice.setTypeface(poppinsMedium);
            tvDuration.setTypeface(poppinsRegular);
        }
    }

    private class StartCallAsync extends AsyncTask<String, Void, String> {

        /**
         * A new task is made for each call attempt, so this starts as null each time.
         */
        private StartCallResponseParser startCallResponseParser;

        @Override
        protected String doInBackground(String... urls) {
            // The result travels through the mResponce field rather than through the return value,
            // which is always null.
            CallService();
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... progress) {

        }

        @Override
        protected void onPostExecute(String result) {
            // The progress dialog is hidden before parsing, so it closes on every outcome.
            hideProgressDialog();
            Gson gson = new Gson();
            try {
                // Gson returns null for a null string, so a request that failed or came back empty
                // reaches the network error branch below, as malformed JSON does.
                startCallResponseParser = gson.fromJson(mResponce, StartCallResponseParser.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (startCallResponseParser != null) {
                // responseCode must be non-null. "200" shows the server message as a toast, keeps
                // callId and calls the row's user at the mobile number plus the fixed domain
                // suffix; "401" goes to the logout alert.
                if (startCallResponseParser.responseCode.equals("200")) {

                    Toast.makeText(context, startCallResponseParser.responseMessage, Toast.LENGTH_SHORT).show();
                    callId = startCallResponseParser.callId;
                    startDirectCall(user_mobile + "@app-server.example", call_type);

                } else if (startCallResponseParser.responseCode.equals("401")) {
                    CommonMethod.showLogoutAlert(startCallResponseParser.responseMessage, context);

                } else {
                    // responseMessage must be non-null here because it is trimmed.
                    CommonMethod.showAlert(startCallResponseParser.responseMessage.trim(), context);
                }
            } else {
                CommonMethod.showAlert(context.getString(R.string.networkError_Message), context);
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the spinner is visible while
            // CallService blocks.
            showProgressDialog();
        }
    }

    private void showProgressDialog() {

        if (pDialog != null)
            pDialog.show();
    }

    private void hideProgressDialog() {

        if (pDialog != null) {
            pDialog.dismiss();
        }

    }

    /**
     * Runs on the AsyncTask's background thread and reads userCallId, call_type and totalMInutes,
     * which the tap and confirm steps must set first.
     */
    public void CallService() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", CommonMethod.getUserId(context));
        param.put("hash_token", CommonMethod.getToken(context));
        param.put("reciever_id", userCallId);
        param.put("call_type", call_type);
        param.put("minute", totalMInutes);

        // Log the request without the session token
        Map<String, String> loggedParam = new HashMap<>(param);
        loggedParam.remove("hash_token");
        System.out.println("Param" + loggedParam);
        mResponce = null;
        try {
            HttpUtility.sendPostRequest("https://app.example/API/CounsellorsApi/callUser", param, context);
            // Only the first response line is kept; an empty response leaves mResponce null.
            String[] res = HttpUtility.readMultipleLinesRespone();
            if (res.length > 0) {
                mResponce = res[0];
                System.out.println("Response " + mResponce);
                // The connection is closed on both paths: here when a line was read, and below
                // when the reply is empty or an IOException occurs.
                HttpUtility.disconnect();
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
    }

    private void startDirectCall(String emailId, String callDescription) {
        // The "Calling..." dialog stays up until one of the four listener callbacks cancels it.
        DialogUtils.showDialog(context, "Calling...");
        // Of the four outcomes, only onReadyToInitiateCall moves to the call screen; offline, busy
        // and error each show a toast and stay on this screen.
        Telretia.getInstance().getCallManager().setUpCall(getCallParamsForOne2OneCall(emailId, callDescription), new OnSetUpCallListener() {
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
                startCallActivity();
            }

            @Override
            public void onError(CallParams callParams, String s) {
                Utils.log("onError " + s);
                Utils.showToast(s);
                DialogUtils.cancelDialog();
            }
        });
    }

    private void startCallActivity(){

        // The extras come from fields set by the tap, the confirm step and the "200" response, so
        // all of them must be filled before this runs.
        Intent intent = new Intent(context, MainCallActivity.class);
        intent.putExtra("USERS_USER_ID", userCallId);
        intent.putExtra("CALL_ID", callId);
        intent.putExtra("CALL_MINUTES", totalMInutes);
        intent.putExtra("CALL_NAME",userName);
        context.startActivity(intent);
        // Finishing the host Activity removes the history screen from the back stack once the call
        // screen starts.
        context.finish();
        }




    /**
     * Builds a one-to-one audio invite; emailId is the mobile number plus the domain suffix added
     * in onPostExecute.
     */
    private CallParams getCallParamsForOne2OneCall(String emailId, String callDescription) {
        CallParams callParams = new CallParams();
        callParams.mediaType = MediaType.AUDIO;
        // The message is the fixed prefix directly followed by the call type, with no separator.
        callParams.invitationMessage = "JORDAN"+callDescription;
        callParams.inviteeEmail = emailId;
        callParams.inviteeName = "Test User";
        callParams.isGroup = false;
        return callParams;
    }
}
