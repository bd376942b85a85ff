/*
 * Opens the three text pages from the drawer, and the help screen. For each page the test checks
 * the page_id the app posts to AuthApi/getPage and that the shown text starts with the page's
 * title.
 */
package com.valtefen.mibhagya.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.valtefen.mibhagya.AppHarness;
import com.valtefen.mibhagya.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PagesTest extends AppHarness {

    @Test
    public void aboutPrivacyAndTermsShowTheirPages() {
        SliderActivity home = signIn();
        // Each row holds the drawer item, the activity it opens, the page_id sent and the expected
        // start of the text.
        Object[][] pages = {
                {R.id.about_mibhagya, AboutMibhagyaActivity.class, "4", "About Us"},
                {R.id.privacy, PrivacyPolicyActivity.class, "3", "Privacy Policy"},
                {R.id.terms, TermsAndConditionActivity.class, "5", "Terms and Conditions"},
        };
        for (Object[] page : pages) {
            drawer(home, (Integer) page[0]);
            @SuppressWarnings("unchecked")
            Class<android.app.Activity> type = (Class<android.app.Activity>) page[1];
            String shown = text(next(type).findViewById(android.R.id.content), R.id.tvPrivacy);
            assertEquals(page[2], server.lastForm("/API/AuthApi/getPage").get("page_id"));
            // The shown text is the failure message, so a mismatch prints the whole page.
            assertTrue(shown, shown.startsWith((String) page[3]));
        }
    }

    @Test
    public void helpAndSupportCopiesTheEmailAddress() {
        drawer(signIn(), R.id.help);
        HelpAndSupportActivity help = next(HelpAndSupportActivity.class);
        String address = text(help.findViewById(android.R.id.content), R.id.tvEmailAddress);
        // A tap on the address copies it to the clipboard and shows a Copied toast. The address is
        // read from the screen first, so the check holds whatever address the seed holds.
        click(help, R.id.tvEmailAddress);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address, clipboard.getText().toString());
        assertTrue(address.contains("@"));
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }
}
