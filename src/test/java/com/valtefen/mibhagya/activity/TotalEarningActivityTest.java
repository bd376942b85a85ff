/*
 * Checks the earnings screen reached from the home screen's total-earning card. It opens on
 * today's transactions, the weekly tab asks for all of them with an empty duration, the daily tab
 * goes back to today, and a failed request shows the network error alert.
 */
package com.valtefen.mibhagya.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtefen.mibhagya.AppHarness;
import com.valtefen.mibhagya.R;

import org.junit.Test;

public class TotalEarningActivityTest extends AppHarness {

    @Test
    public void earningsShowTotalsWithTodaysAndAllTransactions() throws Exception {
        SliderActivity home = signIn();
        // A picked four-minute call with client 101 today gives the single daily row of ₹ 40, with
        // the full duration 03:20 as its text.
        pickedCall("101", "4", "03:20");

        shownFragment(home).findViewById(R.id.rlTotalEarning).performClick();
        TotalEarningActivity earnings = next(TotalEarningActivity.class);
        View root = earnings.findViewById(android.R.id.content);
        assertEquals("daily", server.lastForm("/API/CounsellorsApi/counsellorWallet").get("duration"));
        assertEquals("₹ 140", text(root, R.id.tvTotalEarningAmount));
        assertEquals("₹ 90", text(root, R.id.tvAmountTobePaid));
        RecyclerView daily = list(root, R.id.rlAmounts);
        assertEquals(1, daily.getAdapter().getItemCount());
        assertEquals("₹ 40", text(daily.getChildAt(0), R.id.tvAmount));
        assertEquals("Call Duration :03:20", text(daily.getChildAt(0), R.id.tvDuration));

        click(earnings, R.id.tvWeekly);
        assertEquals("", server.lastForm("/API/CounsellorsApi/counsellorWallet").get("duration"));
        // list() lays the list out again so that the rows rebuilt for the new data exist. Row 1 is
        // an older paid entry, shown with two decimals.
        RecyclerView all = list(root, R.id.rlAmounts);
        assertEquals(3, all.getAdapter().getItemCount());
        assertEquals("Earning : Paid", text(all.getChildAt(1), R.id.tvName));
        assertEquals("₹ 50.00", text(all.getChildAt(1), R.id.tvAmount));

        click(earnings, R.id.tvDaily);
        assertEquals(1, list(root, R.id.rlAmounts).getAdapter().getItemCount());

        // Requests to a port with no listener fail, and the screen answers with the app's network
        // error message.
        serverDown();
        click(earnings, R.id.tvWeekly);
        assertEquals(app.getString(R.string.networkError_Message), alertMessage());
    }
}
