/*
 * Drives the counsellor profile screens through the shared harness: the About Me tab and the
 * drawer entry each load the signed-in profile, See all opens the full review list, and
 * assertStopped reads the private timer field of a fragment or activity to show its banner timer
 * was cancelled once the screen went away. Expected values are those of the seed counsellor that
 * signIn() uses.
 */
package com.valtefen.mibhagya.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.View;

import com.valtefen.mibhagya.AppHarness;
import com.valtefen.mibhagya.R;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AboutMeActivityTest extends AppHarness {

    @Test
    public void aboutMeShowsTheProfileAndReviewsAndSeeAllListsEveryReview() {
        SliderActivity home = signIn();
        View fragment = tab(home, R.id.about_me);
        assertEquals("Verma", text(fragment, R.id.tvLastNameValue));
        assertEquals(3, list(fragment, R.id.rvReviews).getAdapter().getItemCount());

        // The tab shows the profile inside the home screen, while the drawer entry with the same
        // id opens it as its own activity.
        drawer(home, R.id.about_me);
        AboutMeActivity aboutMe = next(AboutMeActivity.class);
        View root = aboutMe.findViewById(android.R.id.content);
        assertEquals(View.VISIBLE, aboutMe.findViewById(R.id.rlRoot).getVisibility());
        assertEquals("Asha", text(root, R.id.tvFirstNameValue));
        assertEquals("9876500000", text(root, R.id.tvAlternateMobileValue));
        assertEquals("-", text(root, R.id.tvAlternateEmailValue));
        assertEquals("6 years", text(root, R.id.tvValueExp));
        assertEquals("10 /Min", text(root, R.id.tvValueCon));
        // list() lays out the RecyclerView so that getChildAt(0) is the first review row rather
        // than null.
        assertEquals("Ravi Kumar", text(list(root, R.id.rvReviews).getChildAt(0), R.id.tvName));

        click(aboutMe, R.id.tvSeeAllReview);
        AllReviewsActivity all = next(AllReviewsActivity.class);
        // The full list is fetched for one counsellor, and the seed counsellor's id is 1.
        assertEquals("1", server.lastForm("/API/UsersApi/getCounsReview").get("counsellor_id"));
        View third = list(all.findViewById(android.R.id.content), R.id.rvReviews).getChildAt(2);
        assertEquals("Patient and clear.", text(third, R.id.tvDescription));
        assertEquals("5", text(third, R.id.tvStars));
    }

    @Test
    public void leavingAboutMeStopsTheBannerAndIgnoresTheLateReply() throws Exception {
        SliderActivity home = signIn();
        // With the server down the request fails, but its fragment is already removed, so no
        // network-error alert may appear.
        serverDown();
        assertStopped(leaveBeforeReply(home, R.id.about_me));
        assertEquals("Loading...", alertMessage()); // no alert came after the request's own dialog

        // The activity form gets the same check: destroying it must cancel its timer too.
        ActivityController<AboutMeActivity> aboutMe = Robolectric.buildActivity(AboutMeActivity.class).setup();
        idle();
        aboutMe.destroy();
        assertStopped(aboutMe.get());
    }

    /**
     * A cancelled java.util.Timer rejects any new schedule with IllegalStateException, so the
     * throw proves cancel() ran. A live timer would accept the 60-second task, and the assertion
     * would fail.
     */
    private static void assertStopped(Object bannerOwner) throws Exception {
        Field field = bannerOwner.getClass().getDeclaredField("timer");
        field.setAccessible(true);
        Timer timer = (Timer) field.get(bannerOwner);
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 60000));
    }
}
