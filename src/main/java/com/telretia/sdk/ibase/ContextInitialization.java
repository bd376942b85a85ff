package com.telretia.sdk.ibase;

import org.webrtc.EglBase;

/**
 * Contexts the library's caller sets before opening a {@link LocalStream} with video.
 */
public final class ContextInitialization {
    private ContextInitialization() {
    }

    /** Application context handed to video capturers. */
    public static android.content.Context context;
    /** EGL context shared by the capture thread's SurfaceTextureHelper; may be null. */
    public static EglBase.Context localContext;
}
