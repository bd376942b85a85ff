package com.valtefen.mibhagya.responseparsers;

import java.util.List;

/**
 * Reply of CounsellorsApi/counsellorWallet. A transaction with admin_paid "0.00" is a call credit;
 * any other is a payout.
 */
public class TotalEarningResponseParser {
    public String responseCode;
    public String responseMessage;
    public String total_earn;
    public String to_be_paid;
    public List<Transaction> counsellor_transaction;

    public static class Transaction {
        public String name;
        public String credit;
        public String admin_paid;
        public String date;
        public String call_time;
    }
}
