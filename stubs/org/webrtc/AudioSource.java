// Stand-in for WebRTC's AudioSource: keeps the constraints it was built with.
package org.webrtc;

public class AudioSource extends MediaSource {
    private final MediaConstraints constraints;

    AudioSource(MediaConstraints constraints) {
        this.constraints = constraints;
    }

    /** Stand-in only (not in WebRTC): the constraints as given, for checks. */
    public MediaConstraints getConstraints() {
        return constraints;
    }
}
