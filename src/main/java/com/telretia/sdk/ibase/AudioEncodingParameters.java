package com.telretia.sdk.ibase;

/**
 * Audio encoding parameter for new {@link Stream}.
 */
public class AudioEncodingParameters {

    /**
     * @constructor
     * @param {MediaCodecs.AudioCodec} codec Audio codec.
     */
    public AudioEncodingParameters(MediaCodecs.AudioCodec codec) {
        // The codec is checked before it is wrapped with zero channels and a zero sample rate.
        CheckCondition.RCHECK(codec);
        this.codec = new AudioCodecParameters(codec);
    }

    /**
     * @constructor
     * @param {AudioCodecParameters} codec Audio codec parameters.
     */
    public AudioEncodingParameters(AudioCodecParameters codec) {
        CheckCondition.RCHECK(codec);
        this.codec = codec;
    }

    /**
     * @constructor
     * @param {AudioCodecParameters} codec Audio codec parameters.
     * @param {number} maxBitrate Max bit rate.
     */
    public AudioEncodingParameters(AudioCodecParameters codec, int maxBitrate) {
        CheckCondition.RCHECK(codec);
        CheckCondition.RCHECK(maxBitrate > 0);
        this.codec = codec;
        this.maxBitrate = maxBitrate;
    }

    /**
     * Audio codec.
     */
    public final AudioCodecParameters codec;

    /**
     * The max bitrate expected for encoding.
     */
    public int maxBitrate;

};
