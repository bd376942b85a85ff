/*
 * Fetches one server-hosted page with page_id "4" and renders its HTML description into tvPrivacy.
 * onCreateView finds the views and starts PrivacyPolicyAsync only when the device is online. On
 * the worker thread, CallService stores the first response line in mResponce. onPostExecute then
 * parses that field with Gson and branches on the response code. The progress dialog is shown in
 * onPreExecute and dismissed at the start of onPostExecute.
 */
package com.valtefen.mibhagya.fragment;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.responseparsers.PrivacyPolicyResponseParser;
import com.valtefen.mibhagya.services.HttpUtility;
import com.valtefen.mibhagya.utils.CommonMethod;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AboutMibhagyaFragment extends Fragment {

    private RecyclerView rvPrivacyPolicy;
    private TextView tvPrivacy;
    private View view;
    public ProgressDialog pDialog;
    private String mResponce;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_about_mibhagya, container, false);
        // Must run before the task starts, because onPreExecute uses pDialog and onPostExecute
        // uses tvPrivacy.
        getIDS();
        if(CommonMethod.isOnline(getActivity()))
            new PrivacyPolicyAsync().execute();
        else
            CommonMethod.showAlert(getString(R.string.networkError_Message), getActivity());
        return view;
    }

    private void getIDS()
    {
        rvPrivacyPolicy=view.findViewById(R.id.rvPrivacyPolicy);
        tvPrivacy=view.findViewById(R.id.tvPrivacy);

        Typeface fontmedium = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Medium.ttf");
        tvPrivacy.setTypeface(fontmedium);

        // Created here, so the show and hide helpers only need to check for null before getIDS has
        // run.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
    }

    /**
     * Runs on the worker thread and sends page_id as the string "4", then disconnects.
     */
    public void CallService()
    {
        Map<String,String> params=new HashMap<>();
        params.put("userId", CommonMethod.getUserId(getActivity()));
        params.put("hash_token",CommonMethod.getToken(getActivity()));
        params.put("page_id","4");


        System.out.println("Param" +params.keySet());
        try {
            // The user id and token identify the caller, and page_id chooses which page the server
            // returns.
            HttpUtility.sendPostRequest("https://counsel-app.example/API/AuthApi/getPage", params, getActivity());
            // Only the first response line is kept, and it is assumed to hold the whole JSON body.
            String [] responseData = HttpUtility.readMultipleLinesRespone();
            if(responseData.length > 0)
            {
                mResponce=responseData[0];
                System.out.println("Response " + mResponce);
                HttpUtility.disconnect();
                return;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached on an empty response or an IOException; mResponce keeps its previous value, null
        // on the first run.
        HttpUtility.disconnect();
    }
    private class PrivacyPolicyAsync extends AsyncTask< String, Void, String >{
        /**
         * The parse result lives in the task instance, so each execute starts with a null parser.
         */
        private PrivacyPolicyResponseParser privacyPolicyResponseParser;

        @Override
        protected void onPostExecute(String s) {
            // Dismissed before the isAdded check so the spinner never stays up after the fragment
            // leaves.
            hideProgressDialog();
            // the user may have left the screen while the request ran
            if (!isAdded()) return;

            Gson gson=new Gson();
            try{
                // Null input makes Gson return null, which leads to the network-error alert below.
                privacyPolicyResponseParser=gson.fromJson(mResponce, PrivacyPolicyResponseParser.class);
            }catch (JsonSyntaxException e){
                e.printStackTrace();
            }

            if(privacyPolicyResponseParser!=null) {
                if (privacyPolicyResponseParser.responseCode.equals("200")) {
                    // From API 24 (N) onward the flagged fromHtml overload is used; older devices
                    // use the one-argument form.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N)
                        tvPrivacy.setText(Html.fromHtml(privacyPolicyResponseParser.page_data.description,Html.FROM_HTML_MODE_LEGACY));
                    else
                        tvPrivacy.setText(Html.fromHtml(privacyPolicyResponseParser.page_data.description));

                }
                else if (privacyPolicyResponseParser.responseCode.equals("401")) {
                    // A 401 code shows the logout alert with the server's message instead of
                    // rendering the page.
                    CommonMethod.showLogoutAlert(privacyPolicyResponseParser.responseMessage, getActivity());

                }
                else
                {
                    CommonMethod.showAlert(privacyPolicyResponseParser.responseMessage.trim(), getActivity());
                }
            }
            else
            {
                // Shown when no response arrived or the JSON could not be parsed.
                CommonMethod.showAlert(getString(R.string.networkError_Message), getActivity());
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected String doInBackground(String... params) {
            // Returns null; the result reaches onPostExecute only through mResponce.
            CallService();

            return  null;
        }
    }

    private void showProgressDialog(){
        if(pDialog!=null)
            pDialog.show();
    }

    private void hideProgressDialog(){
        if(pDialog!=null)
            pDialog.dismiss();
    }
}
