// Stand-in for WebRTC's MediaStreamTrack: an id, an enabled flag (on at first) and a disposed flag.
package org.webrtc;

public class MediaStreamTrack {
    private final String id;
    private boolean enabled = true;
    private boolean disposed;

    MediaStreamTrack(String id) {
        this.id = id;
    }

    void checkAlive() {
        if (disposed) {
            throw new IllegalStateException("MediaStreamTrack has been disposed.");
        }
    }

    public String id() {
        checkAlive();
        return id;
    }

    public boolean enabled() {
        checkAlive();
        return enabled;
    }

    public boolean setEnabled(boolean enable) {
        checkAlive();
        enabled = enable;
        return true;
    }

    public void dispose() {
        checkAlive();
        disposed = true;
    }
}
