/*
 * Checks LocalStream, MediaSourceRegistry, AudioEncodingParameters and ClientConfiguration. Each
 * test builds streams, inspects the registry's video sources, its one shared audio source and that
 * source's user count, and then disposes everything. This cleanup lets the @After check find the
 * registry empty. A video stream registers its source under the stream id and starts the capturer
 * with the capturer's own size and frame rate. Audio streams share one source, whose constraints
 * come from the echo flags of the stream that created it. Once a stream or native object is
 * disposed, further calls throw IllegalStateException.
 */
package com.telretia.sdk.ibase;

import static org.junit.Assert.*;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Test;
import org.webrtc.AudioSource;
import org.webrtc.CapturerObserver;
import org.webrtc.PeerConnection;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoSource;

/** Plain JUnit: nothing here needs the Android runtime (Const is never loaded). */
public class LocalStreamTest {

    /** The library caller's part: a camera capturer that records what the stream asks of it. */
    static final class Camera implements VideoCapturer {
        /**
         * Saved in initialize so the test can check that it is the video source's own capturer
         * observer.
         */
        CapturerObserver observer;
        /**
         * Holds the width, height and fps passed to startCapture; it stays null if capture never
         * starts.
         */
        int[] started;

        public void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver observer) {
            // The stream must hand the capturer a texture helper; a null helper fails the test
            // here.
            assertNotNull(helper);
            this.observer = observer;
        }
        public void startCapture(int width, int height, int fps) { started = new int[] {width, height, fps}; }
        public void stopCapture() { }
        public void dispose() { }
        public boolean isScreencast() { return false; }
        /**
         * The fixed 640x480 at 24 fps is what the video test expects to see passed to startCapture
         * and copied onto the stream.
         */
        public int getWidth() { return 640; }
        public int getHeight() { return 480; }
        public int getFps() { return 24; }
        public StreamSourceInfo.VideoSourceInfo getVideoSource() { return StreamSourceInfo.VideoSourceInfo.CAMERA; }
    }

    /** The source registry is process-wide: every test must leave it empty; it is reset either way. */
    @After
    public void registryLeftClean() {
        MediaSourceRegistry registry = MediaSourceRegistry.getInstance();
        // try/finally separates checking from clearing, so one failing test does not leave sources
        // behind for the next.
        try {
            assertTrue(registry.videoSources.isEmpty());
            assertNull(registry.audioSource);
            assertEquals(0, registry.audioSourceUsers);
        } finally {
            registry.videoSources.clear();
            registry.audioSource = null;
            registry.audioSourceUsers = 0;
        }
    }

    /**
     * Turns the source's mandatory constraints into ordered key=value strings. It also requires
     * the optional list to be empty, so no flag can be placed there unnoticed.
     */
    private static List<String> pairs(AudioSource source) {
        assertTrue(source.getConstraints().optional.isEmpty());
        return source.getConstraints().mandatory.stream()
                .map(p -> p.getKey() + "=" + p.getValue()).collect(Collectors.toList());
    }

    @Test
    public void audioAndVideoStreamsOpenAndDispose() {
        Camera camera = new Camera();
        LocalStream video = new LocalStream(camera);
        // Ids are read before dispose, because id() throws once the stream is disposed.
        String videoId = video.id();
        assertTrue(video.hasVideo());
        assertFalse(video.hasAudio());
        // A track id is the stream id plus v0 for the first video track or a0 for the first audio
        // track.
        assertEquals(videoId + "v0", video.mediaStream.videoTracks.get(0).id());
        assertTrue(video.mediaStream.videoTracks.get(0).enabled());
        // The video source is registered under the stream id, which is how dispose later finds and
        // frees it.
        VideoSource source = MediaSourceRegistry.getInstance().videoSources.get(videoId);
        assertSame(source.getCapturerObserver(), camera.observer);
        assertArrayEquals(new int[] {640, 480, 24}, camera.started);
        assertEquals(640, video.resolutionWidth);
        assertEquals(480, video.resolutionHeight);
        assertEquals(24, video.frameRate);
        assertEquals(StreamSourceInfo.VideoSourceInfo.CAMERA, video.streamSourceInfo.videoSourceInfo);
        assertNull(video.streamSourceInfo.audioSourceInfo);

        // An audio-only stream leaves resolution and frame rate at zero and adds no video source,
        // so the registry still holds exactly one.
        LocalStream audio = new LocalStream(new MediaConstraints.AudioTrackConstraints());
        String audioId = audio.id();
        assertNotEquals(videoId, audioId);
        assertTrue(audio.hasAudio());
        assertFalse(audio.hasVideo());
        assertEquals(audioId + "a0", audio.mediaStream.audioTracks.get(0).id());
        assertEquals(0, audio.resolutionWidth + audio.resolutionHeight + audio.frameRate);
        assertNull(audio.streamSourceInfo.videoSourceInfo);
        assertEquals(StreamSourceInfo.AudioSourceInfo.MIC, audio.streamSourceInfo.audioSourceInfo);
        assertEquals(1, MediaSourceRegistry.getInstance().videoSources.size());

        // After dispose, the video source is removed from the registry and freed, and the stream
        // refuses every further call, including a second dispose.
        video.dispose();
        assertFalse(MediaSourceRegistry.getInstance().videoSources.containsKey(videoId));
        assertThrows(IllegalStateException.class, source::getCapturerObserver); // source freed
        assertThrows(IllegalStateException.class, video::id);
        assertThrows(IllegalStateException.class, video::dispose);
        audio.dispose();
        assertThrows(IllegalStateException.class, audio::id);
        assertThrows(IllegalStateException.class, audio::dispose);
    }

    @Test
    public void audioSourceIsSharedAndCounted() {
        // With echo cancellation on, this first stream decides the constraints of the shared
        // source.
        MediaConstraints.AudioTrackConstraints echo = new MediaConstraints.AudioTrackConstraints();
        echo.echoCancellation = true;
        LocalStream first = new LocalStream(echo);
        AudioSource shared = MediaSourceRegistry.getInstance().audioSource;
        assertNotNull(shared);
        assertEquals(1, MediaSourceRegistry.getInstance().audioSourceUsers);
        // The second stream reuses the source: its (different) echo settings have no effect.
        LocalStream second = new LocalStream(new MediaConstraints.AudioTrackConstraints());
        assertSame(shared, MediaSourceRegistry.getInstance().audioSource);
        assertEquals(2, MediaSourceRegistry.getInstance().audioSourceUsers);
        assertEquals(List.of("googEchoCancellation=true"), pairs(shared));

        // Disposing one user only lowers the count from 2 to 1; the source is freed only when the
        // count reaches zero.
        first.dispose();
        assertSame(shared, MediaSourceRegistry.getInstance().audioSource);
        assertEquals(1, MediaSourceRegistry.getInstance().audioSourceUsers);
        assertNotNull(PeerConnectionFactoryHolder.getFactory().createAudioTrack("probe", shared)); // still alive
        second.dispose();
        assertNull(MediaSourceRegistry.getInstance().audioSource);
        assertEquals(0, MediaSourceRegistry.getInstance().audioSourceUsers);
        assertThrows(IllegalStateException.class, shared::dispose); // already freed
    }

    @Test
    public void echoFlagsBecomeMandatoryConstraints() {
        // Turning all three echo flags on produces three mandatory constraints in this fixed
        // order; with none on, the list is empty.
        MediaConstraints.AudioTrackConstraints all = new MediaConstraints.AudioTrackConstraints();
        all.echoCancellation = true;
        all.extendedFilterEchoCancellation = true;
        all.delayAgnosticEchoCancellation = true;
        LocalStream stream = new LocalStream(all);
        assertEquals(List.of("googEchoCancellation=true", "googEchoCancellation2=true",
                "googDAEchoCancellation=true"), pairs(MediaSourceRegistry.getInstance().audioSource));
        // The stream is disposed first so that the next stream creates a fresh source from its own
        // flags instead of reusing this one.
        stream.dispose();

        stream = new LocalStream(new MediaConstraints.AudioTrackConstraints());
        assertEquals(List.of(), pairs(MediaSourceRegistry.getInstance().audioSource));
        stream.dispose();
    }

    @Test
    public void refusedInputs() {
        // A stream is refused when both constructor arguments are null.
        assertThrows(IllegalArgumentException.class, () -> new LocalStream(null, null));

        assertThrows(IllegalArgumentException.class,
                () -> new AudioEncodingParameters((MediaCodecs.AudioCodec) null));
        assertThrows(IllegalArgumentException.class,
                () -> new AudioEncodingParameters((AudioCodecParameters) null));
        // A null codec is refused even with a valid bitrate, and the bitrate must be above zero.
        assertThrows(IllegalArgumentException.class, () -> new AudioEncodingParameters(null, 100));
        AudioCodecParameters opus = new AudioCodecParameters(MediaCodecs.AudioCodec.OPUS);
        AudioEncodingParameters low = new AudioEncodingParameters(opus, 500);
        assertThrows(IllegalArgumentException.class, () -> new AudioEncodingParameters(opus, 0));
        assertThrows(IllegalArgumentException.class, () -> new AudioEncodingParameters(opus, -1));
        assertEquals(900, new AudioEncodingParameters(opus, 900).maxBitrate);
        assertEquals(500, low.maxBitrate); // each keeps its own
    }

    @Test
    public void clientConfigurationDefaultsAndForcesUnifiedPlan() {
        // With null, a new configuration is made with DTLS-SRTP on, continual gathering and no ICE
        // servers.
        PeerConnection.RTCConfiguration made = new ClientConfiguration(null) { }.rtcConfiguration;
        assertTrue(made.enableDtlsSrtp);
        assertEquals(PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY, made.continualGatheringPolicy);
        assertTrue(made.iceServers.isEmpty());
        assertEquals(PeerConnection.SdpSemantics.UNIFIED_PLAN, made.sdpSemantics);

        // A fresh RTCConfiguration starts with DTLS-SRTP off and gathering once, so the asserts
        // below show that ClientConfiguration did not apply its defaults to it.
        PeerConnection.RTCConfiguration given = new PeerConnection.RTCConfiguration(new ArrayList<>());
        assertSame(given, new ClientConfiguration(given) { }.rtcConfiguration);
        assertEquals(PeerConnection.SdpSemantics.UNIFIED_PLAN, given.sdpSemantics); // changed in place
        assertFalse(given.enableDtlsSrtp); // the rest is left as the caller set it
        assertEquals(PeerConnection.ContinualGatheringPolicy.GATHER_ONCE, given.continualGatheringPolicy);
    }
}
