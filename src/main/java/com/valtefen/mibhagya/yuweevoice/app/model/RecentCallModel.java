/*
 * Plain data holder for one recent call entry: public fields only, with no logic or checks.
 */
package com.valtefen.mibhagya.yuweevoice.app.model;

public class RecentCallModel {

    public String roomId;
    public String callId;
    public String confName;
    public String callTime;
    public boolean isVideoCall;
    public boolean isOne2One;
}
