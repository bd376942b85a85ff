// Stand-in for WebRTC's VideoSource: hands out its capturer observer, which drops frames.
package org.webrtc;

public class VideoSource extends MediaSource {
    private final CapturerObserver capturerObserver = new CapturerObserver() {
    };

    VideoSource() {
    }

    public CapturerObserver getCapturerObserver() {
        checkAlive();
        return capturerObserver;
    }
}
