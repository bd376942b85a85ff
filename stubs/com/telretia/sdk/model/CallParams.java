/*
 * Stand-in for the calling SDK's parameters of a call set-up.
 */
package com.telretia.sdk.model;

import com.telretia.sdk.enums.MediaType;

import java.util.ArrayList;

public class CallParams {
    public MediaType mediaType;
    public String invitationMessage;
    public String inviteeEmail;
    public String inviteeName;
    public boolean isGroup;
    public String groupName;
    public ArrayList<String> groupEmailList;
}
