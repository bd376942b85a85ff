/*
 * Holds the SDK's shared constant strings: client version, log tag, protocol version and a
 * user-agent description.
 */
package com.telretia.sdk.ibase;

import android.os.Build;

public class Const {
    public static final String CLIENT_VERSION   = "4.3";
    public static final String LOG_TAG          = "OWT";
    /**
     * Built once at class load from CLIENT_VERSION and the device's Android release.
     */
    public static final String userAgent        = "{'runtime':{'name':'webrtc','version':'70'}," +
            "'sdk':{'type':'Android','version':" + CLIENT_VERSION +
            "},'os':{'name':'Android', 'version':" + Build.VERSION.RELEASE + "}," +
            "'capabilities':{'continualIceGathering': true,'unifiedPlan': true,'streamRemovable': true}}";

    public static final String PROTOCOL_VERSION = "1.1";
}
