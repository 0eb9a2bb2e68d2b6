/*
 * Drives the message-voice player through its static entry points and checks the order of the
 * start and finish callbacks that one shared listener records. The listener appends tokens to a
 * single builder. A polling helper sleeps and advances the main looper until the builder ends with
 * an expected token, because playback runs partly off the main thread. Task ids are taken from the
 * first request and the requests after it, and the final assertion compares the whole event
 * sequence.
 */
package com.didi.sdk.foundation.msg_audio_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
    /**
     * Holds entries of the form "start<id> ", "done<id> " or "stop<id> ". Each entry ends with a
     * space, so a tail match for id 1 cannot be satisfied by "start11 ".
     */
    private final StringBuilder events = new StringBuilder();
    private final TTServiceProvider.Listener listener = new TTServiceProvider.Listener() {
        @Override
        public void onStart(int taskId) {
            // Called when a task's voice begins playing.
            events.append("start").append(taskId).append(' ');
        }

        @Override
        public void onFinish(int taskId, boolean completed) {
            // A false completed flag marks a cancelled task and is logged as stop. True marks a
            // voice that played to its end and is logged as done.
            events.append(completed ? "done" : "stop").append(taskId).append(' ');
        }
    };

    /** Runs the main looper and the players' threads on until the events end so. */
    private void await(String tail) throws InterruptedException {
        // Runs at most 2000 rounds of a 5 ms sleep plus 10 ms of looper time, which is about ten
        // seconds of wall time before the assertion below fails.
        for (int i = 0; i < 2000 && !events.toString().endsWith(tail); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Uses the whole event log as the failure message, so a timeout shows which events did
        // arrive.
        assertTrue(events.toString(), events.toString().endsWith(tail));
    }

    @Test
    public void playsByPriorityAndCancels() throws InterruptedException {
        // every task's player writes its voice to tts/speech_0.mp3
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tts/speech_0.mp3");
        // Robolectric's media player can only prepare a data source that has registered info. Here
        // the file gets a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        byte[] voice = {1, 2, 3};
        // This first NORMAL task starts playing at once because nothing else is queued.
        int first = SpiDepsApi.playTtsFromDmc(voice, TTServiceProvider.Priority.NORMAL, listener, "m1", null);
        // Assumes task ids are handed out one after another, so the next three requests get
        // first+1, +2 and +3. For example, if first is 5, then low is 6, high is 7 and cancelled
        // is 8.
        int low = first + 1;
        int high = first + 2;
        int cancelled = first + 3;
        await("start" + first + " ");
        // These are queued while the first task is still playing: a LOW task m2, then two HIGH
        // tasks. The second HIGH task, m4, is cancelled before it ever starts.
        SpiDepsApi.playTtsFromTrip(voice, TTServiceProvider.Priority.LOW, listener, "m2", null);
        SpiDepsApi.playTtsFromDmc(voice, TTServiceProvider.Priority.HIGH, listener, "m3", "ext");
        SpiDepsApi.playTtsFromDmc(voice, TTServiceProvider.Priority.HIGH, listener, "m4", null);
        // Cancelling a waiting task reports stop for it at once with no start, as the final string
        // shows.
        SpiDepsApi.cancelTtsTask(cancelled);
        shadowOf(Looper.getMainLooper()).idle();
        // After the first task finishes, the HIGH task plays before the LOW one, even though the
        // LOW one was queued earlier.
        await("start" + high + " ");
        // Cancelling the playing task reports stop for it, and the LOW task then plays through to
        // done.
        SpiDepsApi.cancelTtsTask(high);
        await("done" + low + " ");
        assertEquals("start" + first + " stop" + cancelled + " done" + first + " start" + high + " stop" + high
                + " start" + low + " done" + low + " ", events.toString());
    }
}
