/*
 * Stand-in for the calling SDK's call configuration.
 */
package com.telretia.sdk.model;

public class CallConfig {
    private int audioSampleRate;

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }
}
