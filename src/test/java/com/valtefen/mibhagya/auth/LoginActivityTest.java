/*
 * Checks sign-in. The launcher opens LoginActivity, and a good sign-in stores user id, token and
 * first name and logs the calling SDK in. A later launch then goes straight to SliderActivity.
 * Form checks must stop before any login request reaches the server. A missing network and an HTML
 * reply both end in the same network-error alert, with no token stored.
 */
package com.valtefen.mibhagya.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valtefen.mibhagya.AppHarness;
import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.activity.SliderActivity;
import com.valtefen.mibhagya.services.HttpUtility;
import com.valtefen.mibhagya.utils.CommonMethod;
import com.sun.net.httpserver.HttpServer;
import com.telretia.sdk.Telretia;

import java.net.InetSocketAddress;

import org.junit.Test;

public class LoginActivityTest extends AppHarness {

    @Test
    public void signInStoresTheSessionAndALaterStartSkipsTheForm() {
        // The launch intent comes from the package manager, so the first assert pins LoginActivity
        // as the entry screen, and the same intent is reopened later as a fresh start.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

        SliderActivity home = signIn();
        assertEquals("1", CommonMethod.getUserId(app));
        assertFalse(CommonMethod.getToken(app).isEmpty());
        assertEquals("Asha", CommonMethod.getFirstName(app));
        assertEquals(MOBILE, server.lastForm("/API/AuthApi/login").get("mobile"));
        assertTrue(Telretia.getInstance().getUserManager().isLoggedIn());
        home.finish();

        // With the session stored, opening LoginActivity again starts SliderActivity instead of
        // showing the form.
        open(LoginActivity.class, launch);
        assertEquals(SliderActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inputChecksAndRefusedSignIn() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tvLogin);
        assertEquals("Please enter mobile number.", alertMessage());
        type(login, R.id.etMobile, "98765");
        click(login, R.id.tvLogin);
        assertEquals("Please enter valid mobile number.", alertMessage());
        type(login, R.id.etMobile, MOBILE);
        click(login, R.id.tvLogin);
        assertEquals("Please enter password.", alertMessage());
        // Null here proves that none of the three refusals above sent a login request.
        assertNull(server.lastForm("/API/AuthApi/login"));

        type(login, R.id.etPassword, "wrong1");
        click(login, R.id.tvLogin);
        assertEquals("Invalid mobile number or password.", alertMessage());
        // A refused sign-in leaves the stored token empty.
        assertEquals("", CommonMethod.getToken(app));
    }

    @Test
    public void noNetworkAndAnUnreadableReplyShowTheNetworkError() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.etMobile, MOBILE);
        type(login, R.id.etPassword, PASSWORD);
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so that it can be restored for the second half of the test.
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        click(login, R.id.tvLogin);
        assertEquals(app.getString(R.string.networkError_Message), alertMessage());
        // With no active network the request is never sent.
        assertNull(server.lastForm("/API/AuthApi/login"));

        shadowOf(manager).setActiveNetworkInfo(network);
        // Port 0 lets the system pick a free port. Every path answers status 200 with an HTML
        // body, so the app gets a reply it cannot use.
        HttpServer html = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        html.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("<html>Service unavailable</html>".getBytes());
            exchange.close();
        });
        html.start();
        // Pointing HttpUtility.SERVER_PROPERTY at the local server routes the next click there
        // instead of to the test server.
        System.setProperty(HttpUtility.SERVER_PROPERTY, "http://127.0.0.1:" + html.getAddress().getPort());
        click(login, R.id.tvLogin);
        // stop(0) closes the server without waiting for open exchanges.
        html.stop(0);
        assertEquals(app.getString(R.string.networkError_Message), alertMessage());
        assertEquals("", CommonMethod.getToken(app));
    }
}
