/*
 * Checks MediaFilePlayer against Robolectric's shadow MediaPlayer. Every data source that the
 * shadow opens is captured, so the test can count the chunks that were played as files. After a
 * stall it expects the callbacks empty and ready, and it expects the cache folder to be empty at
 * the end.
 */
package com.didi.speechsynthesizer.player;

import static com.didi.speechsynthesizer.player.Events.await;
import static org.junit.Assert.assertEquals;

import android.media.AudioManager;

import com.didi.speechsynthesizer.config.PlayerConfig;
import com.didi.speechsynthesizer.data.SpeechDataSource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class MediaFilePlayerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void playsEachChunkAsAFileAndBracketsAStall() throws Exception {
        List<Object> played = new CopyOnWriteArrayList<>();
        // Records each data source the shadow player is given. It answers with a 10 ms duration
        // and no preparation delay, so each file completes once await has advanced the clock.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(10, 0);
        });
        File cache = folder.newFolder();
        SpeechDataSource source = new SpeechDataSource();
        Events events = new Events();
        MediaFilePlayer player = new MediaFilePlayer(source,
                new PlayerConfig(AudioManager.STREAM_MUSIC, Collections.singletonMap("aue", "6")), events, cache);
        // Only one chunk is queued at first, so the player runs dry after playing it; the second
        // chunk arrives only after "empty" has been seen.
        source.put(new byte[3200]);
        player.start();
        await(() -> events.names().contains("empty")); // the first file played, then no data came
        source.put(new byte[1600]);
        source.end();
        await(() -> events.names().contains("stopped"));

        // This player sends no "data" callbacks. The stall shows up as "empty" followed by "ready"
        // once the second chunk is put.
        assertEquals(Arrays.asList("start", "empty", "ready", "stopped"), events.names());
        // One data source for each chunk put: 3200 bytes and then 1600 bytes.
        assertEquals(2, played.size());
        assertEquals(0, cache.list().length); // every file is deleted once played
    }
}
