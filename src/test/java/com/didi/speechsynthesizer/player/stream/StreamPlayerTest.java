/*
 * Tests the stream package's StreamPlayer and MediaFilePlayer, both fed from a SpeechDataSource.
 * StreamPlayer is paused and resumed while the source is ended, and must report "finish" only
 * once. MediaFilePlayer is given a source that has already ended; each chunk must be played as a
 * file through the shadow MediaPlayer, and each file deleted afterwards.
 */
package com.didi.speechsynthesizer.player.stream;

import static com.didi.speechsynthesizer.player.Events.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.media.AudioManager;

import com.didi.speechsynthesizer.config.PlayerConfig;
import com.didi.speechsynthesizer.data.SpeechDataSource;
import com.didi.speechsynthesizer.player.Events;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class StreamPlayerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void streamsUntilTheSourceEndsAndFinishesOnce() throws Exception {
        SpeechDataSource source = new SpeechDataSource();
        Events events = new Events();
        StreamPlayer player = new StreamPlayer(source, new PlayerConfig(AudioManager.STREAM_MUSIC, null), events);
        byte[] a = new byte[2000];
        Arrays.fill(a, (byte) 9);
        source.put(a);
        player.play();
        await(() -> events.bytes().length == 2000);
        // The last 500 bytes and the end of the source both arrive while paused, so the resumed
        // write loop finds everything already queued.
        player.pause();
        source.put(new byte[500]);
        source.end();
        player.play();
        await(() -> events.names().contains("finish"));
        Thread.sleep(100); // the write loop has ended: no second finish
        // Each play reports "play" then "start"; the pause is reported, and "finish" comes once
        // after the final data.
        assertEquals(Arrays.asList("play", "start", "data", "pause", "play", "start", "data", "finish"), events.names());
        // 2000 bytes before the pause plus 500 after it.
        assertEquals(2500, events.bytes().length);
        player.stop();
    }

    @Test
    public void filePlayerPlaysFilesInTurnAndReportsFinish() throws Exception {
        List<Object> played = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(10, 0);
        });
        File cache = folder.newFolder();
        SpeechDataSource source = new SpeechDataSource();
        // Both chunks are queued and the source is ended before the player exists, so it never
        // waits for data.
        source.put(new byte[]{1, 2, 3});
        source.put(new byte[]{4, 5});
        source.end();
        Events events = new Events();
        MediaFilePlayer player = new MediaFilePlayer(source, new PlayerConfig(AudioManager.STREAM_MUSIC, null), events, cache);
        player.play();
        await(() -> events.names().contains("finish"));
        // Two files produce a single "start" and a single "finish", with no "data" or stall
        // callbacks between them.
        assertEquals(Arrays.asList("start", "finish"), events.names());
        // One shadow data source for each of the two chunks.
        assertEquals(2, played.size());
        assertEquals(0, cache.list().length);
        player.stop();
    }
}
