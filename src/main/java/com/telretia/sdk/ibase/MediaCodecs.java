package com.telretia.sdk.ibase;

/**
 * Codec names.
 */
public final class MediaCodecs {
    private MediaCodecs() {
    }

    /** Audio codecs; name is the codec's SDP name. */
    public enum AudioCodec {
        OPUS("opus"), ISAC("ISAC"), G722("G722"), PCMU("PCMU"), PCMA("PCMA"), ILBC("ILBC"), AAC("AAC");

        public final String name;

        AudioCodec(String name) {
            this.name = name;
        }
    }
}
