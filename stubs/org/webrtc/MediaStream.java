// Stand-in for WebRTC's MediaStream: an id and its audio and video track lists.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaStream {
    public final List<AudioTrack> audioTracks = new ArrayList<>();
    public final List<VideoTrack> videoTracks = new ArrayList<>();
    private final String id;
    private boolean disposed;

    MediaStream(String id) {
        this.id = id;
    }

    private void checkAlive() {
        if (disposed) {
            throw new IllegalStateException("MediaStream has been disposed.");
        }
    }

    public String getId() {
        checkAlive();
        return id;
    }

    /**
     * Always true here and the track is always listed; WebRTC lists it and returns true only if
     * the native add succeeds.
     */
    public boolean addTrack(AudioTrack track) {
        checkAlive();
        track.checkAlive();
        return audioTracks.add(track);
    }

    public boolean addTrack(VideoTrack track) {
        checkAlive();
        track.checkAlive();
        return videoTracks.add(track);
    }

    /** Disposes and removes its tracks too (not their sources). */
    public void dispose() {
        checkAlive();
        for (AudioTrack track : audioTracks) {
            track.dispose();
        }
        for (VideoTrack track : videoTracks) {
            track.dispose();
        }
        audioTracks.clear();
        videoTracks.clear();
        disposed = true;
    }
}
