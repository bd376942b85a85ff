package com.telretia.sdk.ibase;

/**
 * Media constraints to specify track properties when open a new {LocalStream}.
 */
public abstract class MediaConstraints {
    /**
     * Track kind.
     */
    public enum TrackKind
    {
        /**
         * kind is the short string for each track kind. Audio together with video is "av".
         */
        AUDIO("audio"), VIDEO("video"), AUDIO_AND_VIDEO("av");


        public final String kind;

        TrackKind(String kind) {
            this.kind = kind;
        }
    }
    /**
     * Constraints for audio track.
     */
    public final static class AudioTrackConstraints {
        /**
         * All processing options default to off. Each one set to true adds a mandatory constraint,
         * but only when the shared audio source is first created.
         */
        public boolean echoCancellation = false;
        public boolean extendedFilterEchoCancellation = false;
        public boolean delayAgnosticEchoCancellation = false;
    }

}
