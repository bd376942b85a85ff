// Stand-in for WebRTC's EglBase: only the Context type.
package org.webrtc;

public interface EglBase {
    interface Context {
    }
}
