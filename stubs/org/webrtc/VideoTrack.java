// Stand-in for WebRTC's VideoTrack: a track built over a live VideoSource.
package org.webrtc;

public class VideoTrack extends MediaStreamTrack {
    VideoTrack(String id) {
        super(id);
    }
}
