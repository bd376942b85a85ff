// Stand-in for WebRTC's VideoCapturer interface.
package org.webrtc;

/**
 * WebRTC's interface also declares changeCaptureFormat, absent here.
 */
public interface VideoCapturer {
    void initialize(SurfaceTextureHelper surfaceTextureHelper, android.content.Context applicationContext,
            CapturerObserver capturerObserver);

    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void dispose();

    boolean isScreencast();
}
