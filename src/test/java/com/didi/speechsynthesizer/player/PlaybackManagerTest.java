/*
 * Drives PlaybackManager on Robolectric's shadow AudioTrack. A listener gathers the bytes that
 * reach the track so they can be compared with what Events recorded. Other tests check that stop
 * ends the thread named "AudioTrackPlayThread" and that TrackPositionListener forwards both
 * position callbacks to a TrackWrapper's listener.
 */
package com.didi.speechsynthesizer.player;

import static com.didi.speechsynthesizer.player.Events.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.media.AudioManager;

import com.didi.speechsynthesizer.config.PlayerConfig;
import com.didi.speechsynthesizer.data.SpeechDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlaybackManagerTest {
    /**
     * Each byte is i * seed cut to 8 bits, so the chunks differ by seed; seed 3 gives 0, 3, 6, and
     * at i = 86 the value 258 becomes 2.
     */
    private static byte[] pcm(int size, int seed) {
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = (byte) (i * seed);
        }
        return data;
    }

    @Test
    public void playsPcmWithPauseResumeAndEndMarker() throws Exception {
        ByteArrayOutputStream played = new ByteArrayOutputStream();
        // The listener runs on the playback thread, so writes to played and the later read both
        // lock on it.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            synchronized (played) {
                played.write(data, 0, data.length);
            }
        });
        SpeechDataSource source = new SpeechDataSource();
        Events events = new Events();
        PlaybackManager player = new PlaybackManager(source, new PlayerConfig(AudioManager.STREAM_MUSIC, null), events);
        byte[] a = pcm(3200, 3), b = pcm(3200, 7), c = pcm(1600, 11);
        source.put(a);
        source.put(b);
        player.start();
        // 6400 is the 3200 bytes of a plus the 3200 bytes of b.
        await(() -> events.bytes().length == 6400);

        player.pause(true);
        // c is put while the player is paused, so the wait below shows that the pause holds even
        // though data is ready.
        source.put(c);
        Thread.sleep(100);
        assertEquals(6400, events.bytes().length); // nothing is written while paused
        player.start();
        await(() -> events.bytes().length == 8000);

        source.end();
        await(() -> player.endOfData);
        assertEquals(8000, player.totalBytes); // the end marker goes at totalBytes / 2 frames
        // Calls the listener by hand, as the track would when it reaches the end marker. This is
        // what records "stopped" and clears audioTrack.
        new MarkerListener(player).onMarkerReached(player.audioTrack);

        // Pausing adds no entry. The source ran dry after a and b, which gives "empty"; c then
        // gives "ready" and a second "data" run.
        assertEquals(Arrays.asList("start", "data", "empty", "ready", "data", "stopped"), events.names());
        byte[] all = new byte[8000];
        System.arraycopy(a, 0, all, 0, 3200);
        System.arraycopy(b, 0, all, 3200, 3200);
        System.arraycopy(c, 0, all, 6400, 1600);
        assertArrayEquals(all, events.bytes());
        synchronized (played) {
            // Only the first 8000 bytes the track received are compared.
            assertArrayEquals(all, Arrays.copyOf(played.toByteArray(), 8000));
        }
        assertNull(player.audioTrack);
        player.stop(true, true); // a second stop does nothing
        assertEquals(1, events.count("stopped"));
    }

    @Test
    public void stopRightAfterStartEndsThePlayThread() {
        PlaybackManager player = new PlaybackManager(new SpeechDataSource(),
                new PlayerConfig(AudioManager.STREAM_MUSIC, null), new Events());
        player.start();
        player.stop();
        // stop returns only once no live thread with that name remains.
        assertFalse(Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> t.getName().equals("AudioTrackPlayThread") && t.isAlive()));
    }

    @Test
    public void trackWrapperWritesAndForwardsPositionEvents() {
        TrackWrapper wrapper = new TrackWrapper(AudioManager.STREAM_MUSIC);
        wrapper.play();
        // writeData returns the number of bytes written, here all 640.
        assertEquals(640, wrapper.writeData(pcm(640, 5)));
        wrapper.pause();
        wrapper.stop();
        int[] marks = new int[1];
        // Counts 1 per marker and 10 per periodic notification, so one forward of each gives 11.
        // The listener is set after stop, so forwarding does not depend on the track's state.
        wrapper.listener = new android.media.AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override public void onMarkerReached(android.media.AudioTrack t) { marks[0]++; }
            @Override public void onPeriodicNotification(android.media.AudioTrack t) { marks[0] += 10; }
        };
        TrackPositionListener forward = new TrackPositionListener(wrapper);
        forward.onMarkerReached(null);
        forward.onPeriodicNotification(null);
        assertEquals(11, marks[0]);
    }
}
