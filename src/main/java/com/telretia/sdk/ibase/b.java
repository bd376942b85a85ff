package com.telretia.sdk.ibase;

import org.webrtc.PeerConnectionFactory;

/**
 * Holder of the process-wide PeerConnectionFactory.
 */
public final class b {
    private static PeerConnectionFactory factory;

    private b() {
    }

    /** The shared factory, created on first use. */
    public static synchronized PeerConnectionFactory c() {
        if (factory == null) {
            factory = new PeerConnectionFactory();
        }
        return factory;
    }
}
