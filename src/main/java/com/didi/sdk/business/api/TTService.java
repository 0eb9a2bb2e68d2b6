package com.didi.sdk.business.api;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.PriorityQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Plays voice messages (encoded audio bytes) one at a time with the system media player, the most urgent
 * waiting one first. Each play is a task with an id that can be cancelled.
 */
public final class TTService {
    private static final TTService INSTANCE = new TTService();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AtomicInteger ids = new AtomicInteger();
    private final PriorityQueue<Task> queue = new PriorityQueue<>((a, b) ->
            a.priority != b.priority ? b.priority - a.priority : a.id - b.id);
    private Task current;
    private MediaPlayer player;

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
        current = queue.poll();
        try {
            Context context = ContextProviderService.getInstance().getAppContext();
            File file = new File(context.getCacheDir(), "tts_" + current.id + ".audio");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(current.data);
            }
            player = new MediaPlayer();
            player.setDataSource(file.getAbsolutePath());
            player.setOnCompletionListener(mp -> finish(true));
            player.setOnErrorListener((mp, what, extra) -> {
                finish(false);
                return true;
            });
            player.prepare();
            player.start();
            current.listener.onStart(current.id);
        } catch (IOException | RuntimeException e) {
            finish(false);
        }
    }

    private void finish(boolean completed) {
        Task task = current;
        current = null;
        if (player != null) {
            player.release();
            player = null;
        }
        if (task != null) {
            new File(ContextProviderService.getInstance().getAppContext().getCacheDir(), "tts_" + task.id + ".audio").delete();
            task.listener.onFinish(task.id, completed);
        }
        next();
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
