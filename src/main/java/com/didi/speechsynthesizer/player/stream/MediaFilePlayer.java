package com.didi.speechsynthesizer.player.stream;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;

import com.didi.speechsynthesizer.config.PlayerConfig;
import com.didi.speechsynthesizer.data.AudioChunk;
import com.didi.speechsynthesizer.data.DataSource;
import com.didi.speechsynthesizer.player.BasePlayer;
import com.didi.speechsynthesizer.player.PlayerCallback;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Plays the chunks of a DataSource one after another, each as an encoded audio file (e.g. mp3)
 * in the cache folder through MediaPlayer, on its own thread; each file is deleted once played and
 * onFinish is reported when the source has ended.
 */
public class MediaFilePlayer extends BasePlayer {
    final DataSource source;
    private final File cacheDir;
    private HandlerThread thread;
    private Handler handler;
    private MediaPlayer player;
    File file;
    private int fileCount;

    public MediaFilePlayer(DataSource source, PlayerConfig config, PlayerCallback callback, File cacheDir) {
        this.source = source;
        this.config = config;
        this.callback = callback;
        this.cacheDir = cacheDir;
    }

    @Override
    public synchronized void play() {
        if (handler == null) {
            thread = new HandlerThread("MediaFilePlayer");
            thread.start();
            handler = new Handler(thread.getLooper());
            advance(true);
        } else if (paused) {
            paused = false;
            handler.post(() -> {
                if (player != null) {
                    player.start();
                }
            });
        }
    }

    @Override
    public synchronized void pause() {
        paused = true;
        if (handler != null) {
            handler.post(() -> {
                if (player != null && player.isPlaying()) {
                    player.pause();
                }
            });
        }
        if (callback != null) {
            callback.onPause(this);
        }
    }

    @Override
    public synchronized void stop() {
        stopped = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            thread.quit();
            thread.interrupt(); // ends a wait for the next chunk
            handler = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
        if (file != null) {
            file.delete();
        }
    }

    /**
     * On the player's thread, takes the next chunk (waiting for it) and plays it; an empty chunk,
     * the end of the source, reports onFinish. The first chunk of a play() reports onStart.
     */
    synchronized void advance(boolean first) {
        if (handler != null) {
            handler.post(() -> playNext(first));
        }
    }

    private void playNext(boolean first) {
        AudioChunk chunk = source.nextChunk();
        if (stopped) {
            return;
        }
        if (chunk.data.length == 0) {
            if (callback != null) {
                callback.onFinish(this);
            }
            return;
        }
        if (first && callback != null) {
            callback.onStart(this);
        }
        file = new File(cacheDir, "speech_file_" + fileCount++ + ".mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(chunk.data);
        } catch (IOException e) {
            SpeechLogger.logE("cache write failed: " + e.getMessage());
            return;
        }
        try {
            if (player == null) {
                player = new MediaPlayer();
                player.setOnCompletionListener(new CompletionListener(this));
            }
            player.reset();
            player.setDataSource(file.getPath());
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            SpeechLogger.logE("play failed: " + e.getMessage());
        }
    }
}
