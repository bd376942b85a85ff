package com.telretia.sdk.ibase;

import org.webrtc.PeerConnectionFactory;

/**
 * Holder of the process-wide PeerConnectionFactory.
 */
public final class PeerConnectionFactoryHolder {
    private static PeerConnectionFactory factory;

    private PeerConnectionFactoryHolder() {
    }

    /** The shared factory, created on first use. */
    public static synchronized PeerConnectionFactory getFactory() {
        if (factory == null) {
            factory = new PeerConnectionFactory();
        }
        return factory;
    }
}
