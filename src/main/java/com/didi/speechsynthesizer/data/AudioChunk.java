package com.didi.speechsynthesizer.data;

/** One packet of synthesized audio: its bytes, their count and its place in the stream. */
public class AudioChunk {
    public final byte[] data;
    public final int size;
    public final int sequence;

    public AudioChunk(byte[] data, int size, int sequence) {
        this.data = data;
        this.size = size;
        this.sequence = sequence;
    }
}
