/*
 * Holds the home page state: the Android version code, the notification count, call and earning
 * totals, and the counsellor's online flag, picture, verification, name and minute price.
 */
package com.valtefen.mibhagya.responseparsers;

/**
 * Reply of CounsellorsApi/counsellorHomePage. Counts and versions arrive as strings.
 */
public class GetStatusResponseParser {
    public String responseCode;
    public String responseMessage;
    public String AndroidVersionCode;
    public String NotificationCount;
    public String total_call;
    public String total_earn;
    public CounsellorDetail counsellor_detail;

    public static class CounsellorDetail {
        public String online;
        public String pic;
        public String isVerified;
        public String name;
        public String minute_price;
    }
}
