package com.telretia.sdk.ibase;

import org.webrtc.MediaStream;

/**
 * Base of the SDK's streams: the WebRTC media stream behind one and where its media comes from.
 */
public abstract class Stream {
    /** The WebRTC stream; set by the subclass once built, and null again after dispose. */
    protected MediaStream mediaStream;
    /** Kinds of the video and audio sources; the video kind is null when there is no video. */
    protected StreamSourceInfo streamSourceInfo;

    /** The stream's unique id. */
    public abstract String id();

    /** True when the media stream has a video track; a stream without one (or disposed) has none. */
    public boolean hasVideo() {
        return mediaStream != null && !mediaStream.videoTracks.isEmpty();
    }

    /** True when the media stream has an audio track; a stream without one (or disposed) has none. */
    public boolean hasAudio() {
        return mediaStream != null && !mediaStream.audioTracks.isEmpty();
    }
}
