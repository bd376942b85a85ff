/*
 * Holds the code, the message and a list of notifications; each notification's title, description,
 * date and type is kept as a plain string.
 */
package com.valtefen.mibhagya.responseparsers;

import java.util.List;

/**
 * Reply of CounsellorsApi/notification.
 */
public class GetNotificationResponseParser {
    public String responseCode;
    public String responseMessage;
    public List<Notification> notifications;

    public static class Notification {
        public String title;
        public String description;
        public String date;
        public String notification_type;
    }
}
