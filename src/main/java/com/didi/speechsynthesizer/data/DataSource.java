package com.didi.speechsynthesizer.data;

/** Where a player takes its audio from. */
public interface DataSource {
    /** True once the end was marked and every chunk was taken. */
    boolean isEnded();

    /** The next chunk; waits for one, and gives an empty chunk once the source has ended. */
    AudioChunk nextChunk();
}
