package com.didi.sdk.business.api;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.didi.speechsynthesizer.config.PlayerConfig;
import com.didi.speechsynthesizer.data.SpeechDataSource;
import com.didi.speechsynthesizer.player.BasePlayer;
import com.didi.speechsynthesizer.player.MediaFilePlayer;
import com.didi.speechsynthesizer.player.PlayerCallback;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.PriorityQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Plays voice messages (encoded audio bytes) one at a time through the speech MediaFilePlayer, the most urgent
 * waiting one first. Each play is a task with an id that can be cancelled.
 */
public final class TTService {
    private static final TTService INSTANCE = new TTService();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AtomicInteger ids = new AtomicInteger();
    private final PriorityQueue<Task> queue = new PriorityQueue<>((a, b) ->
            a.priority != b.priority ? b.priority - a.priority : a.id - b.id);
    private Task current;
    private MediaFilePlayer player;

    public static TTService getInstance() {
        return INSTANCE;
    }

    /** Queues the voice; returns the task's id. */
    public int playTts(byte[] voiceData, @TTServiceProvider.Priority int priority, TTServiceProvider.Listener listener,
                       String msgId, String extInfo) {
        Task task = new Task(ids.incrementAndGet(), voiceData, priority, listener);
        main.post(() -> {
            queue.add(task);
            next();
        });
        return task.id;
    }

    /** Stops the task if it plays, or drops it if it waits. */
    public void cancelTask(int taskId) {
        main.post(() -> {
            if (current != null && current.id == taskId) {
                finish(false);
                return;
            }
            for (Iterator<Task> it = queue.iterator(); it.hasNext(); ) {
                Task t = it.next();
                if (t.id == taskId) {
                    it.remove();
                    t.listener.onFinish(taskId, false);
                }
            }
        });
    }

    private void next() {
        if (current != null || queue.isEmpty()) {
            return;
        }
        Task task = current = queue.poll();
        SpeechDataSource source = new SpeechDataSource();
        source.put(task.data);
        source.end();
        File dir = new File(ContextProviderService.getInstance().getAppContext().getCacheDir(), "tts");
        dir.mkdirs();
        player = new MediaFilePlayer(source, new PlayerConfig(AudioManager.STREAM_MUSIC,
                Collections.singletonMap("aue", "3")), new Callback(task), dir);
        player.start();
    }

    /** Ends the playing task; a cancelled one stops its player first. */
    private void finish(boolean completed) {
        Task task = current;
        MediaFilePlayer stopping = player;
        current = null;
        player = null;
        if (!completed && stopping != null) {
            stopping.stop();
        }
        if (task != null) {
            task.listener.onFinish(task.id, completed);
        }
        next();
    }

    /** Hands the player's reports of one task to its listener on the main thread. */
    private final class Callback implements PlayerCallback {
        final Task task;
        boolean started;

        Callback(Task task) {
            this.task = task;
        }

        @Override
        public void onStart(BasePlayer p) {
            main.post(() -> {
                if (current == task) {
                    started = true;
                    task.listener.onStart(task.id);
                }
            });
        }

        /** The player stops at the end of the voice, or when it could not play it. */
        @Override
        public void onStopped(BasePlayer p) {
            main.post(() -> {
                if (current == task) {
                    finish(started);
                }
            });
        }

        @Override public void onFinish(BasePlayer p) { }
        @Override public void onBufferReady(BasePlayer p) { }
        @Override public void onBufferEmpty(BasePlayer p) { }
        @Override public void onEvent(BasePlayer p, int event) { }
        @Override public void onAudioData(BasePlayer p, byte[] audioData, int length) { }
        @Override public void onPlay(BasePlayer p) { }
        @Override public void onPause(BasePlayer p) { }
    }

    private static final class Task {
        final int id;
        final byte[] data;
        final int priority;
        final TTServiceProvider.Listener listener;

        Task(int id, byte[] data, int priority, TTServiceProvider.Listener listener) {
            this.id = id;
            this.data = data;
            this.priority = priority;
            this.listener = listener;
        }
    }
}
