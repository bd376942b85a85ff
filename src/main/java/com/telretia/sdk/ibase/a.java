package com.telretia.sdk.ibase;

import java.util.HashMap;
import java.util.Map;

import org.webrtc.AudioSource;
import org.webrtc.VideoSource;

/**
 * Process-wide registry of the WebRTC sources behind the live local streams (not thread-safe:
 * used from the caller's thread). {@link LocalStream} fills it on open and empties it on dispose.
 */
public final class a {
    private static final a INSTANCE = new a();

    private a() {
    }

    /** The one registry. */
    public static a a() {
        return INSTANCE;
    }

    /** Video source of each live local stream with video, keyed by the stream's id. */
    public final Map<String, VideoSource> a = new HashMap<>();
    /** Audio source shared by all live audio streams; null while there are none. */
    public AudioSource b;
    /** Number of live local streams using {@link #b}; the last dispose frees it. */
    public int c;
}
