// Stand-in for WebRTC's AudioTrack: a track built over a live AudioSource.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) {
        super(id);
    }
}
