// Stand-in for WebRTC's CapturerObserver: the receiver a capturer is given (frames are not modelled).
package org.webrtc;

public interface CapturerObserver {
}
