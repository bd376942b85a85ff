/*
 * Wraps one HttpUtility POST in an AsyncTask. onPreExecute shows a blocking dialog, doInBackground
 * sends the fields and reads the reply, and onPostExecute dismisses the dialog and passes the
 * reply to the activity.
 */
package com.valtefen.mibhagya.services;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.valtefen.mibhagya.interfaces.OnAsyncRequestComplete;

import java.io.IOException;
import java.util.Map;

/**
 * Posts the given fields off the main thread with a progress dialog, then hands the first reply
 * line (null when nothing was read) to the activity, which must implement OnAsyncRequestComplete.
 */
public class AsyncRequest extends AsyncTask<String, Void, String> {

    private final Activity activity;
    private final String url;
    private final Map<String, String> params;
    private ProgressDialog pDialog;

    public AsyncRequest(Activity activity, String url, Map<String, String> params) {
        this.activity = activity;
        this.url = url;
        this.params = params;
    }

    @Override
    protected void onPreExecute() {
        // The dialog is built on the activity, so the activity must still be showing when the task
        // runs. The dialog cannot be cancelled, so the user waits for the reply.
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            HttpUtility.sendPostRequest(url, params, activity);
            String[] response = HttpUtility.readMultipleLinesRespone();
            // An empty reply falls through to the shared disconnect and a null result, just as an
            // IOException does, so the callback must handle null.
            if (response.length > 0) {
                HttpUtility.disconnect();
                return response[0];
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
        return null;
    }

    @Override
    protected void onPostExecute(String response) {
        pDialog.dismiss();
        ((OnAsyncRequestComplete) activity).asyncResponse(response);
    }
}
