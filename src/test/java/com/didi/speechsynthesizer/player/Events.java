/*
 * Test double for PlayerCallback used by the player tests. Callbacks arrive on player threads and
 * go through synchronized methods, while test threads read copies through names(), count() and
 * bytes(). The static await polls a condition and moves the Robolectric clock forward, so that
 * work a player posts with a delay still runs.
 */
package com.didi.speechsynthesizer.player;

import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Records a player's callbacks in order (a run of audio writes as one "data") and the bytes written. */
public class Events implements PlayerCallback {
    public final List<String> names = new ArrayList<>();
    public final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    private synchronized void add(String name) {
        // A "data" entry is added only when the list is empty or its last entry is not "data", so
        // callbacks start, data, data, empty are recorded as start, data, empty; every other name
        // is always added.
        if (names.isEmpty() || !name.equals("data") || !names.get(names.size() - 1).equals("data")) {
            names.add(name);
        }
    }

    public synchronized List<String> names() {
        // Returns a copy, so a caller can iterate while callbacks keep appending.
        return new ArrayList<>(names);
    }

    public synchronized int count(String name) {
        return (int) names.stream().filter(name::equals).count();
    }

    public synchronized byte[] bytes() {
        return bytes.toByteArray();
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Tries at most 300 times with a 10 ms sleep each, so about 3 s of real time and 3 s of
        // simulated clock, before the assertion below fails the test.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowSystemClock.advanceBy(Duration.ofMillis(10)); // lets a player's delayed events come
        }
        assertTrue(condition.getAsBoolean());
    }

    @Override public void onBufferReady(BasePlayer p) { add("ready"); }
    @Override public void onBufferEmpty(BasePlayer p) { add("empty"); }
    @Override public void onEvent(BasePlayer p, int event) { add("event" + event); }
    @Override public void onStopped(BasePlayer p) { add("stopped"); }
    @Override public void onStart(BasePlayer p) { add("start"); }
    @Override public void onPlay(BasePlayer p) { add("play"); }
    @Override public void onPause(BasePlayer p) { add("pause"); }
    @Override public void onFinish(BasePlayer p) { add("finish"); }

    @Override
    public synchronized void onAudioData(BasePlayer p, byte[] data, int length) {
        // A zero-length write records neither bytes nor a "data" entry.
        if (length > 0) {
            bytes.write(data, 0, length);
            add("data");
        }
    }
}
