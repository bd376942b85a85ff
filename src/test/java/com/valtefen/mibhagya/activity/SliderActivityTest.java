/*
 * Covers the home screen's session and device handling: logout through the drawer, the reply to an
 * expired session on each listed screen, the auto-start dialog tied to the device maker, and the
 * location fix that the home request carries. Session state lives in CommonMethod preferences, so
 * tests write USER_ID and SESSION_TOKEN directly to pose as a stored login.
 */
package com.valtefen.mibhagya.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.valtefen.mibhagya.AppHarness;
import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.auth.LoginActivity;
import com.valtefen.mibhagya.utils.CommonMethod;
import com.telretia.sdk.Telretia;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowBuild;

public class SliderActivityTest extends AppHarness {

    @Test
    public void logoutEndsTheSessionAndOpensSignIn() throws Exception {
        SliderActivity home = signIn();
        String token = CommonMethod.getToken(app);
        drawer(home, R.id.logout);
        assertEquals("Are you sure you want to logout ?", alertMessage());
        // OK on the confirm dialog clears both stored values and signs the calling SDK out before
        // the sign-in screen starts.
        pressAlertOk();
        next(LoginActivity.class);
        assertEquals("", CommonMethod.getToken(app));
        assertEquals("", CommonMethod.getUserId(app));
        assertFalse(Telretia.getInstance().getUserManager().isLoggedIn());

        // Putting the old token back in the app shows that the server ended the session too: the
        // home request with that token now gets 401.
        CommonMethod.saveLoginPreferences(app, "USER_ID", "1");
        CommonMethod.saveLoginPreferences(app, "SESSION_TOKEN", token);
        assertEquals("401", post("CounsellorsApi/counsellorHomePage").get("responseCode").getAsString());
    }

    @Test
    public void anExpiredSessionOnAnyScreenLogsOut() throws Exception {
        signIn().finish();
        String userId = CommonMethod.getUserId(app);
        String token = CommonMethod.getToken(app);
        // This logs out on the server only, so the app still holds a token that each screen's
        // first request will find expired.
        post("AuthApi/logout");
        List<Class<? extends Activity>> screens = Arrays.asList(SliderActivity.class, NotificationActivity.class,
                CallHistoryActivity.class, AboutMeActivity.class, AllReviewsActivity.class, TotalEarningActivity.class,
                PrivacyPolicyActivity.class, AboutMibhagyaActivity.class);
        for (Class<? extends Activity> screen : screens) {
            // Restored on each pass, because pressing OK on the alert clears them.
            CommonMethod.saveLoginPreferences(app, "USER_ID", userId);
            CommonMethod.saveLoginPreferences(app, "SESSION_TOKEN", token);
            open(screen);
            // The screen's simple name is the failure message, naming the screen that missed the
            // expired-session alert.
            assertEquals(screen.getSimpleName(), "Session expired. Please login again.", alertMessage());
            pressAlertOk();
            assertEquals(screen.getSimpleName(), "", CommonMethod.getToken(app));
            next(LoginActivity.class);
        }
    }

    @Test
    public void onTheFourMakersTheAutoStartDialogShowsUntilDeclinedForGood() {
        // The dialog depends on Build.MANUFACTURER, so the maker is set before signIn opens the
        // home screen.
        ShadowBuild.setManufacturer("Xiaomi");
        signIn();
        List<AlertDialog> shown = autoStartDialogs();
        assertEquals(1, shown.size());
        assertTrue(shadowOf(shown.get(0)).getMessage().toString().startsWith("You are using Xiaomi device."));
        // The neutral button declines for good: a second home screen shows no new dialog.
        // getShownDialogs keeps every dialog shown in the test, so the count stays at 1.
        shown.get(0).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        open(SliderActivity.class);
        assertEquals(1, autoStartDialogs().size());
    }

    /**
     * Auto-start dialogs are told apart by their title. String.valueOf turns a missing title into
     * "null", so untitled dialogs are dropped without a null check.
     */
    private static List<AlertDialog> autoStartDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof AlertDialog
                && "Alert!".equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle())))
                .map(dialog -> (AlertDialog) dialog).collect(Collectors.toList());
    }

    @Test
    public void theLastLocationFixReachesTheHomeRequest() {
        // Permissions and an enabled GPS provider are set before signIn, so the home screen can
        // register for updates as it starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SliderActivity home = signIn();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(26.9124);
        fix.setLongitude(75.7873);
        // The fix goes to the registered listener; after idle the latitude is kept as text in the
        // preferences.
        shadowOf(locationManager).simulateLocation(fix);
        idle();
        assertEquals("26.9124", CommonMethod.getLat(app));

        // Opening the home tab sends a fresh counsellorHomePage request, which carries the stored
        // fix.
        tab(home, R.id.navigation_home);
        Map<String, String> sent = server.lastForm("/API/CounsellorsApi/counsellorHomePage");
        assertEquals("26.9124", sent.get("latitude"));
        assertEquals("75.7873", sent.get("longitude"));

        ActivityController<SliderActivity> again = Robolectric.buildActivity(SliderActivity.class).setup();
        idle();
        // Each home screen registers itself as a location listener and must remove itself on
        // destroy.
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().contains(again.get()));
        again.destroy();
        assertFalse(shadowOf(locationManager).getLocationUpdateListeners().contains(again.get()));
    }
}
