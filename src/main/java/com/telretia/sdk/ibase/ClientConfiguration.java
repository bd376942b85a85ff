package com.telretia.sdk.ibase;

import java.util.LinkedList;

import org.webrtc.PeerConnection;

/**
 * <p>ClientConfiguration: client config interface to the webrtc stack.</p>
 * This class is a wrapper of the webrtc RTCConfiguration.
 */
public abstract class ClientConfiguration {
    public final PeerConnection.RTCConfiguration rtcConfiguration;
    /**
     * A null configuration gets a default with no ICE servers, DTLS-SRTP on and continual
     * gathering.
     */
    protected ClientConfiguration(PeerConnection.RTCConfiguration rtcConfiguration) {
        if (rtcConfiguration == null) {
            rtcConfiguration = new PeerConnection.RTCConfiguration(new LinkedList<PeerConnection.IceServer>());
            rtcConfiguration.enableDtlsSrtp = true;
            rtcConfiguration.continualGatheringPolicy =
                    PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        }
        // Unified Plan is forced even on a configuration passed in by the caller, which is changed
        // in place. This matches 'unifiedPlan': true in Const.userAgent.
        rtcConfiguration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
        this.rtcConfiguration = rtcConfiguration;
    }
}
