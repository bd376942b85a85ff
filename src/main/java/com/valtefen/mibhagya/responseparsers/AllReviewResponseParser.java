package com.valtefen.mibhagya.responseparsers;

import java.util.List;

/**
 * Reply of UsersApi/getCounsReview. This endpoint names its code and message in lower case.
 */
public class AllReviewResponseParser {
    public String responsecode;
    public String responsemessage;
    public List<Review> counsellor_review;

    public static class Review {
        public String name;
        public String start_time;
        public String couns_rating;
        public String couns_review;
    }
}
