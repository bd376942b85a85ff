package com.telretia.sdk.ibase;

/**
 * Audio codec settings.
 */
public final class AudioCodecParameters {

    /**
     * Codec-only form. Channel count and sample rate stay 0, and this is the form the one-argument
     * AudioEncodingParameters constructor builds.
     */
    public AudioCodecParameters(MediaCodecs.AudioCodec name) {
        this.name       = name;
        this.channelNum = 0;
        this.sampleRate = 0;
    }

    /**
     * Values are stored as given, with no range check.
     */
    public AudioCodecParameters(MediaCodecs.AudioCodec name, int channelNum, int sampleRate) {
        this.name       = name;
        this.channelNum = channelNum;
        this.sampleRate = sampleRate;
    }

    /** Audio codec name. */
    public final MediaCodecs.AudioCodec name;
    /**
     * Channel number for audio capture.
     */
    public final int channelNum;

    /**
     * Sample rate for audio capture.
     */
    public final int sampleRate;
};
