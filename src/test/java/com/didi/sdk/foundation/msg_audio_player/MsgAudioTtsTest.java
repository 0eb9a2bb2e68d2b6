package com.didi.sdk.foundation.msg_audio_player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.TTServiceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

/** Message voices play one at a time, the more urgent first; a playing or waiting one can be cancelled. */
@RunWith(RobolectricTestRunner.class)
public class MsgAudioTtsTest {
    private final StringBuilder events = new StringBuilder();
    private final TTServiceProvider.Listener listener = new TTServiceProvider.Listener() {
        @Override
        public void onStart(int taskId) {
            events.append("start").append(taskId).append(' ');
        }

        @Override
        public void onFinish(int taskId, boolean completed) {
            events.append(completed ? "done" : "stop").append(taskId).append(' ');
        }
    };

    private static void media(int taskId) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tts_" + taskId + ".audio");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static void runFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playsByPriorityAndCancels() {
        byte[] voice = {1, 2, 3};
        int first = SpiDepsApi.playTtsFromDmc(voice, TTServiceProvider.Priority.NORMAL, listener, "m1", null);
        int low = first + 1;
        int high = first + 2;
        int cancelled = first + 3;
        for (int id = first; id <= cancelled; id++) {
            media(id);
        }
        runFor(10);
        SpiDepsApi.playTtsFromTrip(voice, TTServiceProvider.Priority.LOW, listener, "m2", null);
        SpiDepsApi.playTtsFromDmc(voice, TTServiceProvider.Priority.HIGH, listener, "m3", "ext");
        SpiDepsApi.playTtsFromDmc(voice, TTServiceProvider.Priority.HIGH, listener, "m4", null);
        SpiDepsApi.cancelTtsTask(cancelled);
        runFor(1500);
        SpiDepsApi.cancelTtsTask(high);
        runFor(3000);
        assertEquals("start" + first + " stop" + cancelled + " done" + first + " start" + high + " stop" + high
                + " start" + low + " done" + low + " ", events.toString());
    }
}
