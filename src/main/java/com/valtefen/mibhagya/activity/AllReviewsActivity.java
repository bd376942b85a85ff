/*
 * Lists reviews for the counsellor whose id arrives in the "COUNSELLOR_ID" intent extra. onCreate
 * first runs getData to bind views and read that extra, then, if online, builds the request fields
 * with getParams_2 and starts an AsyncRequest with this activity as its OnAsyncRequestComplete
 * listener. The reply reaches asyncResponse, which parses it with Gson and fills the list through
 * a CounsellerReviewAdapter. Unlike the other screens, the back arrow only finishes this activity.
 */
package com.valtefen.mibhagya.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.adapters.CounsellerReviewAdapter;
import com.valtefen.mibhagya.interfaces.OnAsyncRequestComplete;
import com.valtefen.mibhagya.responseparsers.AllReviewResponseParser;
import com.valtefen.mibhagya.services.AsyncRequest;
import com.valtefen.mibhagya.utils.CommonMethod;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class AllReviewsActivity extends AppCompatActivity implements OnAsyncRequestComplete {

    private ImageView ivBack;
    private TextView title;
    private RecyclerView rvReviews;
    /**
     * Null until a reply parses; a parse failure leaves it null.
     */
    AllReviewResponseParser allReviewResponseParser;
    Map<String, String> params;
    private String counsellorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_reviews);
        // Must run before getParams_2, which reads counsellorId, and before the listener, which
        // uses ivBack.
        getData();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (CommonMethod.isOnline(this)) {
            params = getParams_2();
            // Passes this activity as the completion listener, so the reply comes back through
            // asyncResponse.
            AsyncRequest asyncRequest = new AsyncRequest(AllReviewsActivity.this, "https://service-host.example/API/UsersApi/getCounsReview", params);
            asyncRequest.execute();
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), AllReviewsActivity.this);
        }
        // Setting the layout manager after starting the request is fine, since the adapter is
        // attached later in asyncResponse.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AllReviewsActivity.this, LinearLayoutManager.VERTICAL, false);
        rvReviews.setLayoutManager(linearLayoutManager);
    }

    private void getData() {
        ivBack = findViewById(R.id.ivBack);
        title = findViewById(R.id.title);
        rvReviews = findViewById(R.id.rvReviews);
        // Is null if the starting intent carries no such extra; the HashMap in getParams_2 still
        // accepts a null value.
        counsellorId = getIntent().getStringExtra("COUNSELLOR_ID");
        Typeface fontMedium = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Medium.ttf");
        title.setTypeface(fontMedium);
    }

    @Override
    public void asyncResponse(String output) {
        Gson gson = new Gson();
        try {
            // Malformed JSON is caught, leaving the parser null so that the network error alert is
            // shown.
            allReviewResponseParser = gson.fromJson(output, AllReviewResponseParser.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (allReviewResponseParser != null) {
            // This reply type uses the lowercase responsecode and responsemessage fields. "200"
            // fills the list, "401" shows the logout alert, and other codes show the trimmed
            // message.
            if (allReviewResponseParser.responsecode.equals("200")) {
                CounsellerReviewAdapter counsellerReviewAdapter = new CounsellerReviewAdapter(AllReviewsActivity.this, allReviewResponseParser);
                rvReviews.setAdapter(counsellerReviewAdapter);
            } else if (allReviewResponseParser.responsecode.equals("401")) {
                CommonMethod.showLogoutAlert(allReviewResponseParser.responsemessage, AllReviewsActivity.this);
            } else
                CommonMethod.showAlert(allReviewResponseParser.responsemessage.trim(), AllReviewsActivity.this);
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), AllReviewsActivity.this);
        }

    }

    /**
     * Builds the POST fields from the stored user id, the token and the counsellor id read in
     * getData. Only the key names are logged.
     */
    Map<String, String> getParams_2() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", CommonMethod.getUserId(this));
        params.put("hash_token", CommonMethod.getToken(AllReviewsActivity.this));
        params.put("counsellor_id", counsellorId);
        CommonMethod.printValue("Params", params.keySet().toString());
        return params;
    }

}
