/*
 * A producer/consumer buffer guarded by the object's monitor: put and end append chunks and wake
 * every waiter, while nextChunk blocks the reading thread until a chunk arrives or the end is
 * marked.
 */
package com.didi.speechsynthesizer.data;

import java.util.ArrayDeque;

/**
 * A queue of synthesized audio that the synthesizer fills (put, then end) while a player drains it.
 * end() queues an empty chunk, the end of stream mark.
 */
public class SpeechDataSource implements DataSource {
    private final ArrayDeque<AudioChunk> chunks = new ArrayDeque<>();
    private boolean ended;
    private int sequence;

    public synchronized void put(byte[] data) {
        chunks.add(new AudioChunk(data, data.length, sequence++));
        notifyAll();
    }

    public synchronized void end() {
        if (!ended) {
            ended = true;
            // The end mark takes the next sequence number, so after three puts (0, 1, 2) it is 3.
            chunks.add(new AudioChunk(new byte[0], 0, sequence++));
            notifyAll();
        }
    }

    public synchronized boolean isReady() {
        return !chunks.isEmpty();
    }

    public boolean hasData() {
        return isReady();
    }

    @Override
    public synchronized boolean isEnded() {
        // Stays false until the end-mark chunk itself has been polled.
        return ended && chunks.isEmpty();
    }

    public boolean isFinished() {
        return isEnded();
    }

    @Override
    public synchronized AudioChunk nextChunk() {
        // The loop re-checks after each wake, since notifyAll wakes every waiting reader.
        while (chunks.isEmpty() && !ended) {
            try {
                wait();
            } catch (InterruptedException e) {
                // The interrupt flag is restored and waiting stops, so poll may find nothing.
                Thread.currentThread().interrupt();
                break;
            }
        }
        AudioChunk chunk = chunks.poll();
        return chunk != null ? chunk : new AudioChunk(new byte[0], 0, sequence);
    }
}
