package com.valtefen.mibhagya.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.valtefen.mibhagya.AppHarness;
import com.valtefen.mibhagya.R;

import org.junit.Test;

public class AboutMeActivityTest extends AppHarness {

    @Test
    public void aboutMeShowsTheProfileAndReviewsAndSeeAllListsEveryReview() {
        SliderActivity home = signIn();
        View fragment = tab(home, R.id.about_me);
        assertEquals("Verma", text(fragment, R.id.tvLastNameValue));
        assertEquals(3, list(fragment, R.id.rvReviews).getAdapter().getItemCount());

        drawer(home, R.id.about_me);
        AboutMeActivity aboutMe = next(AboutMeActivity.class);
        View root = aboutMe.findViewById(android.R.id.content);
        assertEquals(View.VISIBLE, aboutMe.findViewById(R.id.rlRoot).getVisibility());
        assertEquals("Asha", text(root, R.id.tvFirstNameValue));
        assertEquals("9876500000", text(root, R.id.tvAlternateMobileValue));
        assertEquals("-", text(root, R.id.tvAlternateEmailValue));
        assertEquals("6 years", text(root, R.id.tvValueExp));
        assertEquals("10 /Min", text(root, R.id.tvValueCon));
        assertEquals("Ravi Kumar", text(list(root, R.id.rvReviews).getChildAt(0), R.id.tvName));

        click(aboutMe, R.id.tvSeeAllReview);
        AllReviewsActivity all = next(AllReviewsActivity.class);
        assertEquals("1", server.lastForm("/API/UsersApi/getCounsReview").get("counsellor_id"));
        View third = list(all.findViewById(android.R.id.content), R.id.rvReviews).getChildAt(2);
        assertEquals("Patient and clear.", text(third, R.id.tvDescription));
        assertEquals("5", text(third, R.id.tvStars));
    }
}
