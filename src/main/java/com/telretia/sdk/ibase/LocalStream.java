/*
 * Builds a local WebRTC stream with an optional video track from a capturer and an optional
 * microphone track, made through the shared peer connection factory. Each video source is kept in
 * MediaSourceRegistry under the stream id, while one audio source is shared by all local streams
 * and counted there. dispose reverses this and then disposes the stream, leaving mediaStream null.
 */
package com.telretia.sdk.ibase;

import java.util.UUID;

import org.webrtc.MediaStream;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * This class represents a local stream.
 */
public final class LocalStream extends Stream {

    /**
     * @constructor
     * Accept an audioTrackConstraints to open an audio track.
     * @param audioTrackConstraints Media constraints for audio track.
     */
    public LocalStream(MediaConstraints.AudioTrackConstraints audioTrackConstraints) {
        // Audio-only stream: passes a null capturer to the full constructor.
        this(null, audioTrackConstraints);
    }

    /**
     * @constructor
     * @param videoCapturer Capturer for the video track.
     */
    public LocalStream(VideoCapturer videoCapturer) {
        this(videoCapturer, null);
    }

    /**
     * @constructor
     * LocalStream is a constructor of {@link LocalStream}.
     * @param videoCapturer Capturer for the video track, or null for no video.
     * @param audioTrackConstraints Media constraints for the audio track, or null for no audio.
     */
    public LocalStream(VideoCapturer videoCapturer, MediaConstraints.AudioTrackConstraints audioTrackConstraints) {
        // Source info is set before the argument check, recording the capturer's video source, and
        // MIC only when audio constraints are given.
        streamSourceInfo = new StreamSourceInfo(
                videoCapturer == null ? null : videoCapturer.getVideoSource(),
                audioTrackConstraints == null ? null : StreamSourceInfo.AudioSourceInfo.MIC);
        MediaSourceRegistry registry = MediaSourceRegistry.getInstance();

        // At least one of capturer or audio constraints must be non-null, or the stream would have
        // no track.
        CheckCondition.RCHECK(videoCapturer != null || audioTrackConstraints != null);
        // A random UUID is the stream id, the registry key for the video source and the prefix of
        // each track id, e.g. the id plus v0 for video and a0 for audio.
        String streamId = UUID.randomUUID().toString();
        MediaStream mediaStream = PeerConnectionFactoryHolder.getFactory().createLocalMediaStream(streamId);

        if (videoCapturer != null) {
            VideoSource videoSource = PeerConnectionFactoryHolder.getFactory().createVideoSource(videoCapturer.isScreencast());
            SurfaceTextureHelper surfaceTextureHelper = SurfaceTextureHelper.create(
                    "CT", ContextInitialization.localContext);
            // The capturer is initialized with the source's observer before capture starts, so
            // captured frames reach the video source.
            videoCapturer.initialize(surfaceTextureHelper, ContextInitialization.context,
                    videoSource.getCapturerObserver());
            videoCapturer.startCapture(videoCapturer.getWidth(), videoCapturer.getHeight(), videoCapturer.getFps());
            VideoTrack videoTrack =
                    PeerConnectionFactoryHolder.getFactory().createVideoTrack(streamId + "v0", videoSource);

            videoTrack.setEnabled(true);
            mediaStream.addTrack(videoTrack);
            // Registered under the stream id so dispose can look it up and release it.
            registry.videoSources.put(streamId, videoSource);
        }

        if (audioTrackConstraints != null) {
            // The audio source is shared between local streams and reference-counted
            if (registry.audioSource == null) {
                // Constraints apply only when this call creates the shared source; later streams
                // reuse the existing source and their flags do not change it.
                PeerConnectionFactory peerConnectionFactory = PeerConnectionFactoryHolder.getFactory();

                org.webrtc.MediaConstraints nativeAudioConstraints = new org.webrtc.MediaConstraints();
                if (audioTrackConstraints.echoCancellation) {
                    nativeAudioConstraints.mandatory.add(
                            new org.webrtc.MediaConstraints.KeyValuePair("googEchoCancellation",
                                    "true"));
                }
                if (audioTrackConstraints.extendedFilterEchoCancellation) {
                    nativeAudioConstraints.mandatory.add(
                            new org.webrtc.MediaConstraints.KeyValuePair("googEchoCancellation2",
                                    "true"));
                }
                if (audioTrackConstraints.delayAgnosticEchoCancellation) {
                    nativeAudioConstraints.mandatory.add(
                            new org.webrtc.MediaConstraints.KeyValuePair("googDAEchoCancellation",
                                    "true"));
                }
                registry.audioSource = peerConnectionFactory.createAudioSource(nativeAudioConstraints);
            }
            // Each audio stream counts as one user; with two audio streams the count is 2 and the
            // source survives until both are disposed.
            ++registry.audioSourceUsers;
            mediaStream.addTrack(PeerConnectionFactoryHolder.getFactory().createAudioTrack(streamId + "a0", registry.audioSource));
        }

        this.mediaStream = mediaStream;
        // Without a capturer, resolution and frame rate are reported as 0.
        resolutionWidth = videoCapturer == null ? 0 : videoCapturer.getWidth();
        resolutionHeight = videoCapturer == null ? 0 : videoCapturer.getHeight();
        frameRate = videoCapturer == null ? 0 : videoCapturer.getFps();
    }

    /**
     * This property returns LocalStream object's unique id.
     * @type string
     */
    @Override
    public final String id() {
        CheckCondition.DCHECK(mediaStream);
        return mediaStream.getId();
    }
    public final int resolutionWidth;
    public final int resolutionHeight;
    public final int frameRate;

    /**
     * This method is called before LocalStream object ends the life circle, or immediately close the opened video or audio track.
     */
    public final void dispose() {
        CheckCondition.DCHECK(mediaStream);
        if (hasVideo()) {
            MediaSourceRegistry registry = MediaSourceRegistry.getInstance();
            String streamId = mediaStream.getId();
            // Expects the source the constructor registered under this stream's id; it is removed
            // from the registry before being disposed.
            CheckCondition.DCHECK(registry.videoSources.containsKey(streamId));
            VideoSource videoSource = registry.videoSources.get(streamId);
            registry.videoSources.remove(streamId);
            videoSource.dispose();
        }
        if (hasAudio()) {
            MediaSourceRegistry registry = MediaSourceRegistry.getInstance();
            CheckCondition.DCHECK(registry.audioSourceUsers > 0);
            // Decrement first, then dispose at zero and clear the field so the next audio stream
            // creates a fresh source instead of reusing a disposed one.
            if (--registry.audioSourceUsers == 0) {
                registry.audioSource.dispose();
                registry.audioSource = null;
            }
        }
        mediaStream.dispose();
        mediaStream = null;
    }
}
