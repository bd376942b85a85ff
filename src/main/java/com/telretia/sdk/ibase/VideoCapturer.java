package com.telretia.sdk.ibase;

/**
 * A WebRTC video capturer that also states its capture format and source kind. The library's
 * caller implements it; {@link LocalStream} starts capture with these width, height and fps.
 */
public interface VideoCapturer extends org.webrtc.VideoCapturer {
    int getWidth();

    int getHeight();

    int getFps();

    StreamSourceInfo.VideoSourceInfo getVideoSource();
}
