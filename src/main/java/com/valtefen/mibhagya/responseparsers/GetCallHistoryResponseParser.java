package com.valtefen.mibhagya.responseparsers;

import java.util.List;

/**
 * Reply of CounsellorsApi/counsCallHistory. A call with status "2" was not picked or was rejected.
 */
public class GetCallHistoryResponseParser {
    public String responseCode;
    public String responseMessage;
    public List<CallHistory> call_history;

    public static class CallHistory {
        public String user_id;
        public String name;
        public String user_mobile;
        public String pic;
        public String call_type;
        public String total_minute;
        public String call_time;
        public String total_call_amount;
        public String start_time;
        public String status;
    }
}
