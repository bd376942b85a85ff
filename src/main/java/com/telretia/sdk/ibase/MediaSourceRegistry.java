package com.telretia.sdk.ibase;

import java.util.HashMap;
import java.util.Map;

import org.webrtc.AudioSource;
import org.webrtc.VideoSource;

/**
 * Process-wide registry of the WebRTC sources behind the live local streams (not thread-safe:
 * used from the caller's thread). {@link LocalStream} fills it on open and empties it on dispose.
 */
public final class MediaSourceRegistry {
    private static final MediaSourceRegistry INSTANCE = new MediaSourceRegistry();

    private MediaSourceRegistry() {
    }

    /** The one registry. */
    public static MediaSourceRegistry getInstance() {
        return INSTANCE;
    }

    /** Video source of each live local stream with video, keyed by the stream's id. */
    public final Map<String, VideoSource> videoSources = new HashMap<>();
    /** Audio source shared by all live audio streams; null while there are none. */
    public AudioSource audioSource;
    /** Number of live local streams using {@link #audioSource}; the last dispose frees it. */
    public int audioSourceUsers;
}
