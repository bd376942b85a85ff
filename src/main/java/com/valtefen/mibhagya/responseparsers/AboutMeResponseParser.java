/*
 * Public string fields that mirror the getUserDetail reply. Every value is kept as a string,
 * experiance and minute_price included.
 */
package com.valtefen.mibhagya.responseparsers;

import java.util.List;

/**
 * Reply of AuthApi/getUserDetail: the profile and the reviews shown on About Me.
 */
public class AboutMeResponseParser {
    public String responseCode;
    public String responseMessage;
    public UserDetails user_details;
    /**
     * Reviews reuse AllReviewResponseParser.Review, so any change to that type also changes this
     * reply.
     */
    public List<AllReviewResponseParser.Review> counsellor_review;

    public static class UserDetails {
        public String first_name;
        public String last_name;
        public String email;
        public String mobile_no;
        public String alt_mobile;
        public String alt_email;
        public String experiance;
        public String minute_price;
        public String address;
        public String pro_summary;
    }
}
