/*
 * Stand-in for the calling SDK's audio outputs.
 */
package com.telretia.sdk.enums;

public enum AudioOutputType {
    EARPIECE, SPEAKER
}
