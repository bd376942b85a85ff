// Stand-in for WebRTC's PeerConnection: only the configuration types, no connection.
package org.webrtc;

import java.util.List;

public class PeerConnection {
    private PeerConnection() {
    }

    /** An ICE server entry (carries nothing here). */
    public static class IceServer {
    }

    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }

    /** Configuration values, stored as set; the defaults are DTLS off, gather once, Plan B. */
    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public boolean enableDtlsSrtp;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
        public SdpSemantics sdpSemantics = SdpSemantics.PLAN_B;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }
}
