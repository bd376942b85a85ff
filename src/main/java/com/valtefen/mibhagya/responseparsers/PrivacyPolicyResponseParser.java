package com.valtefen.mibhagya.responseparsers;

/**
 * Reply of AuthApi/getPage: one page whose description is HTML.
 */
public class PrivacyPolicyResponseParser {
    public String responseCode;
    public String responseMessage;
    public PageData page_data;

    public static class PageData {
        public String description;
    }
}
