/*
 * Fetches a call history from a remote API and shows it in a list. onCreateView inflates the
 * layout, binds the views and progress dialog, and starts a background task only when the device
 * is online. The task posts the stored user id and token and keeps the first response line in a
 * shared field. Back on the main thread, Gson parses that line: code "200" fills the list, "401"
 * shows a logout alert, and any other code shows the server message. A parse failure or a missing
 * response shows the network error alert.
 */
package com.valtefen.mibhagya.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.adapters.CallHistoryAdapter;
import com.valtefen.mibhagya.responseparsers.GetCallHistoryResponseParser;
import com.valtefen.mibhagya.services.HttpUtility;
import com.valtefen.mibhagya.utils.CommonMethod;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CallHistoryFragment extends Fragment {

    /**
     * Written by CallService2 on the background thread and read in onPostExecute. It stays null
     * when the request fails or returns no lines, so Gson yields null and the network error alert
     * appears.
     */
    private String mResponce;
    public ProgressDialog pDialog;
    private View view;
    private RecyclerView rvCallLogs;
    private LinearLayout llRoot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_call_history, container, false);

        getIDS();

        // The task can start before the layout manager is set below, because the adapter is only
        // attached in onPostExecute, which runs on the main thread after this method returns.
        if (CommonMethod.isOnline(getActivity()))
            new GetCallHistoryAsync().execute();
        else
            CommonMethod.showAlert(getString(R.string.networkError_Message), getActivity());

        RecyclerView.LayoutManager mLayoutManagerPrivate = new LinearLayoutManager(getActivity());
        rvCallLogs.setLayoutManager(mLayoutManagerPrivate);
        rvCallLogs.setNestedScrollingEnabled(true);

        return view;
    }

    /**
     * Must run after view is inflated, since both lookups read from it.
     */
    private void getIDS() {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so the spinner stays up until onPostExecute dismisses it.
        pDialog.setCancelable(false);
        rvCallLogs=view.findViewById(R.id.rvCallLogs);
        llRoot=view.findViewById(R.id.llRoot);
    }

    private void showProgressDialog() {
        if (pDialog != null) {
            pDialog.show();
        }
    }

    private void hideProgressDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }

    private class GetCallHistoryAsync extends AsyncTask<String, Void, String> {

        private GetCallHistoryResponseParser getCallHistoryResponseParser;

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... aurl) {
            // The response comes back through mResponce, not the return value, so null is
            // returned.
            CallService2();
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String unused) {
            hideProgressDialog();
            // the user may have left the screen while the request ran
            if (!isAdded()) return;

            Gson gson = new Gson();
            try {
                // Malformed JSON is caught here and leaves the parser null, which routes to the
                // network error alert below.
                getCallHistoryResponseParser = gson.fromJson(mResponce, GetCallHistoryResponseParser.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            if (getCallHistoryResponseParser != null) {
                // responseCode is compared as a string, so a missing code field would fail here
                // rather than reach the else branch.
                if (getCallHistoryResponseParser.responseCode.equals("200")) {
                    llRoot.setVisibility(View.VISIBLE);
                    CallHistoryAdapter adapter=new CallHistoryAdapter(getActivity(),getCallHistoryResponseParser);
                    rvCallLogs.setAdapter(adapter);



                } else if (getCallHistoryResponseParser.responseCode.equals("401")) {

                    CommonMethod.showLogoutAlert(getCallHistoryResponseParser.responseMessage, getActivity());
                } else {
                    CommonMethod.showAlert(getCallHistoryResponseParser.responseMessage.trim(), getActivity());
                }
            } else
                CommonMethod.showAlert(getString(R.string.networkError_Message), getActivity());
        }
    }

    /**
     * Called from doInBackground, so it blocks on the network. The request is form parameters
     * built from stored preferences.
     */
    public void CallService2() {

        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", CommonMethod.getUserId(getContext()));
        map.put("hash_token", CommonMethod.getToken(getContext()));
        // Only the parameter names are logged so the token stays out of the log
        System.out.println("Param" + map.keySet());
        try {
            HttpUtility.sendPostRequest("https://counsel.example/API/CounsellorsApi/counsCallHistory",map,getActivity());

            String[] response = HttpUtility.readMultipleLinesRespone();
            // Only the first response line is kept; the body is expected to be single-line JSON.
            if(response.length>0) {
                mResponce = response[0];
                System.out.println("Response " + mResponce);
                // The connection is closed on both paths: here before the early return, and at the
                // end after an IOException or an empty response.
                HttpUtility.disconnect();
                return;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
