// Stand-in for WebRTC's MediaSource: only a disposed flag.
package org.webrtc;

public class MediaSource {
    private boolean disposed;

    MediaSource() {
    }

    void checkAlive() {
        if (disposed) {
            throw new IllegalStateException("MediaSource has been disposed.");
        }
    }

    public void dispose() {
        checkAlive();
        disposed = true;
    }
}
