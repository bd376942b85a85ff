/*
 * Plain data holder for a scheduled call, with only public String fields and no logic or
 * validation.
 */
package com.valtefen.mibhagya.yuweevoice.app.model;

public class ScheduleModel {
    public String callId;
    public String scheduleId;
    public String groupId;
    public String groupName;
    public String meetingDate;
    public String creatorId;
    public String userId;
}
