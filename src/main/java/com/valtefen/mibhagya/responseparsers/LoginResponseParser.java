package com.valtefen.mibhagya.responseparsers;

/**
 * Reply of AuthApi/login: the session (user_id, hash_token) and the profile kept for the drawer.
 */
public class LoginResponseParser {
    public String responseCode;
    public String responseMessage;
    public String user_id;
    public String hash_token;
    public UserDetails user_details;

    public static class UserDetails {
        public String first_name;
        public String last_name;
        public String email;
        public String mobile_no;
        public String user_type;
        public String pic;
        public String isVerified;
    }
}
