// Stand-in for WebRTC's PeerConnectionFactory: builds plain stand-in objects, no media.
package org.webrtc;

public class PeerConnectionFactory {
    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream(label);
    }

    /** The screencast flag changes nothing here. */
    public VideoSource createVideoSource(boolean isScreencast) {
        return new VideoSource();
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        source.checkAlive();
        return new VideoTrack(id);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource(constraints);
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        source.checkAlive();
        return new AudioTrack(id);
    }
}
