package com.telretia.sdk.ibase;

/**
 * Where a stream's video and audio come from.
 */
public final class StreamSourceInfo {
    /** Kind of the video source, as reported by a {@link VideoCapturer}. */
    public enum VideoSourceInfo { CAMERA, SCREEN_CAST, RAW_FILE }

    /** Kind of the audio source. */
    public enum AudioSourceInfo { MIC }

    /** Null when the stream has no video. */
    public final VideoSourceInfo videoSourceInfo;
    public final AudioSourceInfo audioSourceInfo;

    /** Values are stored as given; either may be null. */
    public StreamSourceInfo(VideoSourceInfo videoSourceInfo, AudioSourceInfo audioSourceInfo) {
        this.videoSourceInfo = videoSourceInfo;
        this.audioSourceInfo = audioSourceInfo;
    }
}
