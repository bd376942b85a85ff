/*
 * Stand-in for the calling SDK's media type of a call.
 */
package com.telretia.sdk.enums;

public enum MediaType {
    AUDIO("audio"), VIDEO("video");

    private final String type;

    MediaType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
