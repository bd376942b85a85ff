/*
 * Stand-in for the calling SDK's user manager: signs a user in by e-mail address.
 */
package com.telretia.sdk;

import android.util.Patterns;

public final class UserManager {

    private final Telretia telretia;
    private String userEmail;

    UserManager(Telretia telretia) {
        this.telretia = telretia;
    }

    /**
     * Refused (false) before init or for an address that is not an e-mail address.
     */
    public boolean login(String email) {
        if (telretia.context == null || email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return false;
        }
        userEmail = email;
        return true;
    }

    public void logout() {
        userEmail = null;
    }

    public boolean isLoggedIn() {
        return userEmail != null;
    }
}
