/*
 * Shows the signed-in user's profile screen: an auto-advancing banner pager, profile fields and a
 * review list filled from a getUserDetail POST. onCreateView looks up views and fonts, starts the
 * banner timer, wires the see-all link and launches GetAboutMeAsync only when the device is
 * online. On the task's worker thread, CallService2 stores the first response line in mResponce.
 * onPostExecute then parses that shared field with Gson into aboutMeResponseParser and fills or
 * hides views according to the response code. The banner timer created in callViewPager is
 * cancelled in onDestroyView.
 */
package com.valtefen.mibhagya.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.activity.AllReviewsActivity;
import com.valtefen.mibhagya.adapters.CounsellerDetailAdapter;
import com.valtefen.mibhagya.adapters.HomePagerAdapter;
import com.valtefen.mibhagya.responseparsers.AboutMeResponseParser;
import com.valtefen.mibhagya.services.HttpUtility;
import com.valtefen.mibhagya.utils.CommonMethod;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class AboutMeFragment extends Fragment {

    private View view;
    private ViewPager viewPager;
    /**
     * Created in callViewPager and cancelled in onDestroyView; it only posts work to a main-thread
     * Handler.
     */
    private Timer timer;

    /**
     * Next banner page index, shared between ticks of the Update runnable; it ranges from 0 to 6.
     */
    private int count;
    private CircleIndicator bannerIndicator;
    private RecyclerView rvReviews;

    private TextView tvAboutMe,tvFirstName, tvLastName,tvEmail, tvAlternateMobile,tvAlternateEmail;
    private TextView tvConsultation, tvMobileNumber, tvExperience, tvFirstNameValue, tvLastNameValue, tvEmailValue, tvAlternateMobileValue,
    tvAlternateEmailValue, tvMobileNumberValue, tvLocation, tvValueLocation;
    private TextView tvReviews, tvSeeAllReview;
    private TextView tvProfile,tvValueProfile;
    public ProgressDialog pDialog;
    /**
     * Written by CallService2 on the worker thread and read in onPostExecute; AsyncTask runs
     * onPostExecute after doInBackground returns, so the read sees the write.
     */
    private String mResponce;

    /**
     * If parsing throws, this keeps its earlier value, which is null on the first run.
     */
    private AboutMeResponseParser aboutMeResponseParser;
    private TextView tvValueExp,tvValueCon;
    private RelativeLayout rlRoot;
    private ImageView ivReviews;

    public AboutMeFragment()
    {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view=inflater.inflate(R.layout.fragment_about_me, container, false);
        // Must run first, because callViewPager, the click listener and the task all use the
        // fields it assigns.
        getIDS();
        callViewPager();

        tvSeeAllReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), AllReviewsActivity.class);
                // Sends the current user's own id as COUNSELLOR_ID, so the review screen lists
                // this user's reviews.
                intent.putExtra("COUNSELLOR_ID", CommonMethod.getUserId(getActivity()));
                startActivity(intent);
            }
        });

        // When offline, only an alert is shown, and the profile views keep whatever the layout
        // sets initially.
        if(CommonMethod.isOnline(getActivity()))
            new GetAboutMeAsync().execute();
        else
            CommonMethod.showAlert(getString(R.string.networkError_Message), getActivity());

        // Setting the layout manager after execute is still in time, because onPostExecute runs on
        // the main thread only after onCreateView has returned.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvReviews.setLayoutManager(linearLayoutManager);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops further TimerTask runs; an Update already posted to the Handler can still run
        // once.
        timer.cancel();
        super.onDestroyView();
    }

    private void showProgressDialog(){
        // pDialog is null until getIDS has run.
        if(pDialog!=null)
            pDialog.show();
    }

    private void hideProgressDialog(){
        if(pDialog!=null)
            pDialog.dismiss();
    }

    /**
     * doInBackground returns null, so onPostExecute ignores its argument and reads the response
     * from mResponce.
     */
    private class GetAboutMeAsync extends AsyncTask< String, Void, String > {
        @Override
        protected void onPostExecute(String s) {
            // Dismissing before the isAdded check makes sure the dialog closes even when the
            // fragment has been detached.
            hideProgressDialog();
            // the user may have left the screen while the request ran
            if (!isAdded()) return;
            Gson gson=new Gson();
            try{
                // Gson returns null for null input, so when CallService2 stored nothing on the
                // first run the parser stays null and the network-error branch runs.
                aboutMeResponseParser=gson.fromJson(mResponce, AboutMeResponseParser.class);
            }catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if(aboutMeResponseParser!=null) {
                // Compares the code as a string, so "200" matches but a numeric 200 converted to
                // something like "200.0" would not.
                if (aboutMeResponseParser.responseCode.equals("200")) {
                    rlRoot.setVisibility(View.VISIBLE);
                    tvFirstNameValue.setText(aboutMeResponseParser.user_details.first_name);
                    tvLastNameValue.setText(aboutMeResponseParser.user_details.last_name);
                    tvEmailValue.setText(aboutMeResponseParser.user_details.email);
                    tvMobileNumberValue.setText(aboutMeResponseParser.user_details.mobile_no);
                    // An empty alternate mobile number is shown as "-"; alt_email is handled the
                    // same way just below.
                    if(aboutMeResponseParser.user_details.alt_mobile.equals(""))
                    {
                        tvAlternateMobileValue.setText("-");
                    }
                    else
                    {
                        tvAlternateMobileValue.setText(aboutMeResponseParser.user_details.alt_mobile);
                    }
                    if(aboutMeResponseParser.user_details.alt_email.equals(""))
                    {
                        tvAlternateEmailValue.setText("-");
                    }
                    else
                    {
                        tvAlternateEmailValue.setText(aboutMeResponseParser.user_details.alt_email);
                    }

                    // Appends units to the raw server strings; for example, experiance "5" shows
                    // "5 years" and minute_price "10" shows "10 /Min".
                    tvValueExp.setText(aboutMeResponseParser.user_details.experiance+" years");
                    tvValueCon.setText(aboutMeResponseParser.user_details.minute_price+" /Min");
                    tvValueLocation.setText(aboutMeResponseParser.user_details.address);
                    tvValueProfile.setText(aboutMeResponseParser.user_details.pro_summary);
                    // The adapter receives the whole parsed response; when the list is empty, the
                    // header icon, label, see-all link and list are all hidden together.
                    if(aboutMeResponseParser.counsellor_review.isEmpty()==false)
                    {
                        CounsellerDetailAdapter counsellerDetailAdapter = new CounsellerDetailAdapter(getActivity(), aboutMeResponseParser);
                        rvReviews.setAdapter(counsellerDetailAdapter);
                    }
                    else{
                        ivReviews.setVisibility(View.GONE);
                        tvReviews.setVisibility(View.GONE);
                        tvSeeAllReview.setVisibility(View.GONE);
                        rvReviews.setVisibility(View.GONE);
                    }

                } else if (aboutMeResponseParser.responseCode.equals("401")) {
                    // A 401 code shows the logout alert with the server's message instead of
                    // filling the profile.
                    CommonMethod.showLogoutAlert(aboutMeResponseParser.responseMessage, getActivity());
                } else {
                    // Any other code shows the server message with surrounding whitespace trimmed.
                    CommonMethod.showAlert(aboutMeResponseParser.responseMessage.trim(), getActivity());
                }
            }
            else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), getActivity());
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the worker starts, so the non-cancelable spinner
            // covers the whole request.
            showProgressDialog();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected String doInBackground(String... params) {
            CallService2();

            return  null;
        }
    }

    /**
     * Runs on the AsyncTask worker thread. It posts userId and hash_token and keeps only the first
     * response line, then disconnects.
     */
    public void CallService2()
    {
        // The request carries exactly two fields, read from CommonMethod for the current activity.
        Map<String,String> params=new HashMap<>();
        params.put("userId", CommonMethod.getUserId(getActivity()));
        params.put("hash_token",CommonMethod.getToken(getActivity()));

        // Prints only the parameter names, not their values.
        System.out.println("Param" +params.keySet());
        try {
            HttpUtility.sendPostRequest("https://counsel-app.example/API/AuthApi/getUserDetail", params, getActivity());
            // Only the first line is kept; any later lines in the response are dropped.
            String [] responseData = HttpUtility.readMultipleLinesRespone();
            if(responseData.length > 0)
            {
                mResponce=responseData[0];
                System.out.println("Response " + mResponce);
                // Disconnects before the early return, because the shared disconnect below is
                // skipped on that path.
                HttpUtility.disconnect();
                return;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached when the response had no lines or the request threw an IOException; mResponce is
        // then left unchanged.
        HttpUtility.disconnect();
    }

    private void getIDS()
    {
        // Every lookup assumes fragment_about_me has been inflated into view, so this runs only
        // after inflation.
        viewPager=view.findViewById(R.id.vpBanner);
        bannerIndicator=view.findViewById(R.id.bannerIndicator);
        rvReviews =view.findViewById(R.id.rvReviews);

        tvAboutMe=view.findViewById(R.id.tvAboutMe);
        tvFirstName=view.findViewById(R.id.tvFirstName);
        tvFirstNameValue=view.findViewById(R.id.tvFirstNameValue);

        tvLastName=view.findViewById(R.id.tvLastName);
        tvLastNameValue=view.findViewById(R.id.tvLastNameValue);

        tvEmail=view.findViewById(R.id.tvEmail);
        tvEmailValue=view.findViewById(R.id.tvEmailValue);

        tvMobileNumber=view.findViewById(R.id.tvMobileNumber);
        tvMobileNumberValue=view.findViewById(R.id.tvMobileNumberValue);

        tvAlternateMobile = view.findViewById(R.id.tvAlternateMobile);
        tvAlternateMobileValue=view.findViewById(R.id.tvAlternateMobileValue);

        tvAlternateEmail = view.findViewById(R.id.tvAlternateEmail);
        tvAlternateEmailValue = view.findViewById(R.id.tvAlternateEmailValue);

        tvExperience=view.findViewById(R.id.tvExperience);
        tvValueExp=view.findViewById(R.id.tvValueExp);

        tvConsultation=view.findViewById(R.id.tvConsultation);
        tvValueCon=view.findViewById(R.id.tvValueCon);

        tvReviews=view.findViewById(R.id.tvReviews);
        tvSeeAllReview=view.findViewById(R.id.tvSeeAllReview);

        tvLocation=view.findViewById(R.id.tvLocation);
        tvValueLocation=view.findViewById(R.id.tvValueLocation);

        tvProfile=view.findViewById(R.id.tvProfile);
        tvValueProfile=view.findViewById(R.id.tvValueProfile);

        rlRoot=view.findViewById(R.id.rlRoot);
        ivReviews=view.findViewById(R.id.ivReviews);

        // Four Poppins weights are loaded from assets: bold for the title, semibold for field
        // labels, medium for values and section labels, regular for section values.
        Typeface fontregular = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Regular.ttf");
        Typeface fontbold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface fontContentBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-SemiBold.ttf");
        Typeface fontmedium = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Medium.ttf");

        tvAboutMe.setTypeface(fontbold);
        tvFirstName.setTypeface(fontContentBold);
        tvFirstNameValue.setTypeface(fontmedium);
        tvLastName.setTypeface(fontContentBold);
        tvLastNameValue.setTypeface(fontmedium);
        tvEmail.setTypeface(fontContentBold);
        tvEmailValue.setTypeface(fontmedium);
        tvMobileNumber.setTypeface(fontContentBold);
        tvMobileNumberValue.setTypeface(fontmedium);
        tvAlternateMobile.setTypeface(fontContentBold);
        tvAlternateMobileValue.setTypeface(fontmedium);
        tvAlternateEmail.setTypeface(fontContentBold);
        tvAlternateEmailValue.setTypeface(fontmedium);
        tvExperience.setTypeface(fontmedium);
        tvValueExp.setTypeface(fontregular);
        tvConsultation.setTypeface(fontmedium);
        tvValueCon.setTypeface(fontregular);
        tvReviews.setTypeface(fontmedium);
        tvSeeAllReview.setTypeface(fontregular);
        tvLocation.setTypeface(fontmedium);
        tvValueLocation.setTypeface(fontregular);
        tvProfile.setTypeface(fontmedium);
        tvValueProfile.setTypeface(fontregular);

        // The dialog is built here, which is why showProgressDialog and hideProgressDialog check
        // for null.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
    }

    private void callViewPager()
    {
        HomePagerAdapter adapter = new HomePagerAdapter(getActivity());
        viewPager.setAdapter(adapter);
        bannerIndicator.setViewPager(viewPager);
        // A Handler created here is tied to the main thread's looper, so Update can change the
        // pager even though the Timer fires on its own thread.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            @Override
            public void run() {
                // Ticks show pages 0 through 5 while count climbs to 6; the next tick resets count
                // to 0 and shows page 0, and the tick after that shows page 0 again before count
                // moves on to 1.
                if (count <= 5) {
                    viewPager.setCurrentItem(count);
                    count++;
                } else {
                    count = 0;
                    viewPager.setCurrentItem(count);
                }
            }
        };
        timer = new Timer();
        // The first post happens after 3000 ms and then every 3000 ms until the timer is
        // cancelled.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 3000, 3000);
    }
}
