/*
 * Shows the signed-in user's profile details and reviews, loaded from a remote service, beneath a
 * banner pager that advances on its own. onCreate must call getIDS first, because it binds every
 * view and creates pDialog. It then starts the banner timer and, if the device is online, runs
 * GetAboutMeAsync. That task's background step, CallService2, stores the raw reply in mResponce,
 * and onPostExecute parses that field with Gson into aboutMeResponseParser and fills the views.
 * The back arrow and the system back key both open SliderActivity and finish this screen.
 */
package com.valtefen.mibhagya.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valtefen.mibhagya.R;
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

public class AboutMeActivity extends AppCompatActivity {

    private ImageView ivBack;
    private TextView title;
    private ViewPager viewPager;
    private CircleIndicator bannerIndicator;
    /**
     * Index of the banner page to show next. It is read and changed only inside the Update
     * runnable, which always runs on the main thread.
     */
    private int count;
    /**
     * Created in callViewPager and cancelled in onDestroy, so its background thread stops posting
     * page changes once the screen is destroyed.
     */
    private Timer timer;
    private RecyclerView rvReviews;
    private TextView tvAboutMe, tvFirstName, tvFirstNameValue, tvLastName, tvLastNameValue, tvEmail, tvEmailValue,
            tvMobileNumber, tvMobileNumberValue, tvAlternateMobile, tvAlternateMobileValue, tvAlternateEmailValue,
            tvAlternateEmail, tvExperience, tvValueExp, tvConsultation, tvValueCon, tvReviews, tvSeeAllReview,
            tvLocation, tvValueLocation, tvProfile, tvValueProfile;
    private RelativeLayout rlRoot;
    public ProgressDialog pDialog;
    /**
     * Raw first line of the server reply. CallService2 writes it on the worker thread and
     * onPostExecute reads it on the main thread; AsyncTask orders those two steps. It stays null
     * if the request yields no line.
     */
    private String mResponce;
    private ImageView ivReviews;

    /**
     * Kept as a field, so it is null until a reply parses successfully.
     */
    private AboutMeResponseParser aboutMeResponseParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);
        // Must run before callViewPager and the click listeners, which use viewPager,
        // bannerIndicator and tvSeeAllReview.
        getIDS();
        callViewPager();
        tvSeeAllReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutMeActivity.this, AllReviewsActivity.class);
                // Passes the current user's own id as the counsellor id, so the reviews screen
                // lists reviews of this user.
                intent.putExtra("COUNSELLOR_ID", CommonMethod.getUserId(AboutMeActivity.this));
                startActivity(intent);
            }
        });
        // When offline, no request is sent and only the network error alert appears.
        if (CommonMethod.isOnline(AboutMeActivity.this))
            new GetAboutMeAsync().execute();
        else
            CommonMethod.showAlert(getString(R.string.networkError_Message), AboutMeActivity.this);

        // Setting the layout manager after execute() is fine, because onPostExecute runs on the
        // main thread only after onCreate returns.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AboutMeActivity.this, LinearLayoutManager.VERTICAL, false);
        rvReviews.setLayoutManager(linearLayoutManager);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg) {
                Intent intent = new Intent(AboutMeActivity.this, SliderActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(AboutMeActivity.this, SliderActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the banner ticks; otherwise the timer thread keeps posting page changes to a
        // destroyed activity.
        timer.cancel();
        super.onDestroy();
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

    /**
     * Runs the network call off the main thread and updates views on it. The String result is
     * always null, so the reply travels through mResponce instead.
     */
    private class GetAboutMeAsync extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            CallService2();
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            // Dismisses the spinner shown in onPreExecute before any branch below, whatever the
            // outcome.
            hideProgressDialog();

            Gson gson = new Gson();
            try {
                // On malformed JSON the exception is caught and the parser stays null, so the
                // network error branch below handles it. Gson also returns null for a null
                // mResponce.
                aboutMeResponseParser = gson.fromJson(mResponce, AboutMeResponseParser.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            // Outcomes: "200" fills the profile, "401" shows the logout alert, any other code
            // shows the server's trimmed message, and an unparsed reply shows the network error.
            if (aboutMeResponseParser != null) {
                if (aboutMeResponseParser.responseCode.equals("200")) {
                    rlRoot.setVisibility(View.VISIBLE);
                    tvFirstNameValue.setText(aboutMeResponseParser.user_details.first_name);
                    tvLastNameValue.setText(aboutMeResponseParser.user_details.last_name);
                    tvEmailValue.setText(aboutMeResponseParser.user_details.email);
                    tvMobileNumberValue.setText(aboutMeResponseParser.user_details.mobile_no);
                    // An empty alternate mobile or email is shown as "-" rather than as a blank
                    // value.
                    if (aboutMeResponseParser.user_details.alt_mobile.equals("")) {
                        tvAlternateMobileValue.setText("-");
                    } else
                        tvAlternateMobileValue.setText(aboutMeResponseParser.user_details.alt_mobile);
                    if (aboutMeResponseParser.user_details.alt_email.equals("")) {
                        tvAlternateEmailValue.setText("-");
                    } else
                        tvAlternateEmailValue.setText(aboutMeResponseParser.user_details.alt_email);
                    // Suffixes are appended to the raw values. For example, experiance "5" becomes
                    // "5 years" and minute_price "10" becomes "10 /Min".
                    tvValueExp.setText(aboutMeResponseParser.user_details.experiance + " years");
                    tvValueCon.setText(aboutMeResponseParser.user_details.minute_price + " /Min");
                    tvValueLocation.setText(aboutMeResponseParser.user_details.address);
                    tvValueProfile.setText(aboutMeResponseParser.user_details.pro_summary);
                    // With reviews present, the adapter receives the whole parsed reply. Without
                    // any, the review icon, heading, "see all" link and list are all hidden.
                    if (!aboutMeResponseParser.counsellor_review.isEmpty()) {
                        CounsellerDetailAdapter counsellerReviewAdapter = new CounsellerDetailAdapter(AboutMeActivity.this, aboutMeResponseParser);
                        rvReviews.setAdapter(counsellerReviewAdapter);
                    } else {
                        ivReviews.setVisibility(View.GONE);
                        tvReviews.setVisibility(View.GONE);
                        tvSeeAllReview.setVisibility(View.GONE);
                        rvReviews.setVisibility(View.GONE);
                    }
                } else if (aboutMeResponseParser.responseCode.equals("401")) {
                    CommonMethod.showLogoutAlert(aboutMeResponseParser.responseMessage, AboutMeActivity.this);
                } else
                    CommonMethod.showAlert(aboutMeResponseParser.responseMessage.trim(), AboutMeActivity.this);
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), AboutMeActivity.this);
            }

        }

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }

    /**
     * Called from doInBackground, so it blocks on the worker thread. It posts userId and
     * hash_token and keeps only the first element of the returned lines. disconnect runs on the
     * success path and on the fall-through path.
     */
    public void CallService2() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", CommonMethod.getUserId(AboutMeActivity.this));
        params.put("hash_token", CommonMethod.getToken(AboutMeActivity.this));
        // Logs only the parameter names, not the token value.
        System.out.println("Param" + params.keySet());
        try {
            String url_path = "https://service-host.example/API/AuthApi/getUserDetail";
            HttpUtility.sendPostRequest(url_path, params, AboutMeActivity.this);
            String[] res = HttpUtility.readMultipleLinesRespone();
            // With an empty result, control falls through to the final disconnect and mResponce
            // keeps its previous value.
            if (res.length > 0) {
                mResponce = res[0];
                System.out.println("Response " + mResponce);
                HttpUtility.disconnect();
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
    }

    /**
     * Binds every view, applies the typefaces and builds the progress dialog. onCreate relies on
     * all of these being ready.
     */
    private void getIDS() {
        ivBack = findViewById(R.id.ivBack);
        title = findViewById(R.id.title);
        viewPager = findViewById(R.id.vpBanner);
        bannerIndicator = findViewById(R.id.bannerIndicator);
        rvReviews = findViewById(R.id.rvReviews);
        tvAboutMe = findViewById(R.id.tvAboutMe);
        tvFirstName = findViewById(R.id.tvFirstName);
        tvFirstNameValue = findViewById(R.id.tvFirstNameValue);
        tvLastName = findViewById(R.id.tvLastName);
        tvLastNameValue = findViewById(R.id.tvLastNameValue);
        tvEmail = findViewById(R.id.tvEmail);
        tvEmailValue = findViewById(R.id.tvEmailValue);
        tvMobileNumber = findViewById(R.id.tvMobileNumber);
        tvMobileNumberValue = findViewById(R.id.tvMobileNumberValue);
        tvAlternateMobile = findViewById(R.id.tvAlternateMobile);
        tvAlternateMobileValue = findViewById(R.id.tvAlternateMobileValue);
        tvAlternateEmail = findViewById(R.id.tvAlternateEmail);
        tvAlternateEmailValue = findViewById(R.id.tvAlternateEmailValue);
        tvExperience = findViewById(R.id.tvExperience);
        tvValueExp = findViewById(R.id.tvValueExp);
        tvConsultation = findViewById(R.id.tvConsultation);
        tvValueCon = findViewById(R.id.tvValueCon);
        tvReviews = findViewById(R.id.tvReviews);
        tvSeeAllReview = findViewById(R.id.tvSeeAllReview);
        tvLocation = findViewById(R.id.tvLocation);
        tvValueLocation = findViewById(R.id.tvValueLocation);
        tvProfile = findViewById(R.id.tvProfile);
        tvValueProfile = findViewById(R.id.tvValueProfile);
        rlRoot = findViewById(R.id.rlRoot);
        ivReviews = findViewById(R.id.ivReviews);

        // Four typefaces come from the app's assets: bold for the header, semibold for the labels,
        // and medium or regular for the title and values.
        Typeface fontRegular = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Regular.ttf");
        Typeface fontBold = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface fontSemiBold = Typeface.createFromAsset(getAssets(), "fonts/Poppins-SemiBold.ttf");
        Typeface fontMedium = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Medium.ttf");

        tvAboutMe.setTypeface(fontBold);
        title.setTypeface(fontMedium);
        tvFirstName.setTypeface(fontSemiBold);
        tvFirstNameValue.setTypeface(fontMedium);
        tvLastName.setTypeface(fontSemiBold);
        tvLastNameValue.setTypeface(fontMedium);
        tvEmail.setTypeface(fontSemiBold);
        tvEmailValue.setTypeface(fontMedium);
        tvMobileNumber.setTypeface(fontSemiBold);
        tvMobileNumberValue.setTypeface(fontMedium);
        tvAlternateMobile.setTypeface(fontSemiBold);
        tvAlternateMobileValue.setTypeface(fontMedium);
        tvAlternateEmail.setTypeface(fontSemiBold);
        tvAlternateEmailValue.setTypeface(fontMedium);
        tvExperience.setTypeface(fontMedium);
        tvValueExp.setTypeface(fontRegular);
        tvConsultation.setTypeface(fontMedium);
        tvValueCon.setTypeface(fontRegular);
        tvReviews.setTypeface(fontMedium);
        tvSeeAllReview.setTypeface(fontRegular);
        tvLocation.setTypeface(fontMedium);
        tvValueLocation.setTypeface(fontRegular);
        tvProfile.setTypeface(fontMedium);
        tvValueProfile.setTypeface(fontRegular);

        // Because the dialog is not cancelable, the back key cannot close it; it stays up until
        // hideProgressDialog runs.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
    }

    /**
     * Attaches the banner adapter and indicator, then schedules a page change every three seconds.
     */
    private void callViewPager() {
        HomePagerAdapter homePagerAdapter = new HomePagerAdapter(AboutMeActivity.this);
        viewPager.setAdapter(homePagerAdapter);
        bannerIndicator.setViewPager(viewPager);
        // Created on the main thread during onCreate, so the runnables it posts run on the main
        // thread, where the ViewPager may be changed.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Trace: ticks with count 0 through 5 show that page and increment count. When
                // count reaches 6 it resets to 0 and shows page 0. The next tick then sees count 0
                // and shows page 0 again.
                if (count <= 5) {
                    viewPager.setCurrentItem(count);
                    count++;
                } else {
                    count = 0;
                    viewPager.setCurrentItem(count);
                }
            }
        };

        // Timer callbacks run on the timer's own thread. The first tick fires after 3000 ms and
        // then every 3000 ms, each one handing Update to the handler.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 3000, 3000);
    }
}
