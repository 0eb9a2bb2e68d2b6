/*
 * Plays synthesized speech through MediaPlayer, one cache file per chunk. start spins up a
 * HandlerThread whose AudioWriteHandler polls the source and calls playPcmData or playEncodedData.
 * Each chunk is written to a file and played, and CompletionListener then posts a request for the
 * next chunk. Its state flags are shared across the caller, handler and MediaPlayer callback
 * threads, so they are volatile and changed inside synchronized methods. stop tears everything
 * down once.
 */
package com.didi.speechsynthesizer.player;

import android.media.MediaPlayer;
import android.os.HandlerThread;

import com.didi.speechsynthesizer.config.PlayerConfig;
import com.didi.speechsynthesizer.data.SpeechDataSource;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Plays synthesized speech chunk by chunk through MediaPlayer: each chunk goes to a cache file
 * (16 kHz mono 16-bit PCM as WAV, or the encoded bytes as they are when "aue" is "3"), which is
 * deleted once played. An AudioWriteHandler on its own thread polls the source.
 */
public class MediaFilePlayer extends BasePlayer {
    private final File cacheDir;
    private HandlerThread thread;
    private AudioWriteHandler handler;
    private MediaPlayer mediaPlayer;
    /**
     * Set when the handler sees a stall and cleared when data returns, so onBufferEmpty and
     * onBufferReady fire in pairs.
     */
    volatile boolean waitingForData;
    /**
     * True from MediaPlayer.start until completion or stop; start uses it to choose between
     * resuming the player and requesting a new chunk.
     */
    volatile boolean mediaPlaying;
    int lastChunkSize;
    /**
     * Replaced on every playFile, so stop deletes only the latest file.
     */
    File cacheFile;
    /**
     * Gives each file a fresh name: speech_0.wav, speech_1.wav, and so on.
     */
    private int fileCount;

    public MediaFilePlayer(SpeechDataSource dataSource, PlayerConfig config, PlayerCallback callback,
                           File cacheDir) {
        this.dataSource = dataSource;
        this.config = config;
        this.callback = callback;
        this.cacheDir = cacheDir;
    }

    /** Starts playback, or resumes it after pause. */
    @Override
    public synchronized void start() {
        if (started) {
            if (paused) {
                paused = false;
                callback.onBufferReady(this);
                if (mediaPlaying) {
                    mediaPlayer.start();
                } else {
                    // A request dropped while paused between chunks is sent again here.
                    postWhat(AudioWriteHandler.MSG_REQUEST_DATA);
                }
            }
            return;
        }
        started = true;
        stopped = false;
        paused = false;
        // A new thread each time, because stop quits the previous one.
        thread = new HandlerThread("MediaFilePlayThread");
        thread.start();
        handler = new AudioWriteHandler(this, thread.getLooper());
        postWhat(AudioWriteHandler.MSG_POLL_DATA);
    }

    synchronized void postWhat(int what) {
        // After stop, late posts, such as one from CompletionListener, are dropped.
        if (!stopped && handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    @Override
    protected synchronized void pause(boolean isPause) {
        paused = isPause;
        if (isPause) {
            if (mediaPlaying) {
                mediaPlayer.pause();
            }
            callback.onBufferEmpty(this);
        }
    }

    @Override
    protected synchronized void stop(boolean clearAll, boolean notifyStop) {
        // A second stop returns at once, so onStopped is reported only once.
        if (stopped) {
            return;
        }
        stopped = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            thread.quit();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlaying = false;
        if (cacheFile != null) {
            cacheFile.delete();
        }
        requestPending = false;
        handler = null;
        // onStopped is reported only if start ran, and start later resets stopped.
        if (started) {
            started = false;
            if (notifyStop) {
                callback.onStopped(this);
            }
        }
    }

    /** Plays encoded audio (e.g. mp3) as it is. */
    void playEncodedData(byte[] data) {
        playFile(data, null);
    }

    /** Plays 16 kHz mono 16-bit PCM, wrapped in a WAV header. */
    void playPcmData(byte[] pcm) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The header is 44 bytes. The RIFF size is 36 plus the PCM length, and the byte rate is
        // 32000, which is 16000 samples times 2 bytes. For 3200 PCM bytes, the RIFF size is 3236,
        // the data size is 3200, and the clip lasts 0.1 s.
        header.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(16000).putInt(32000)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(pcm.length);
        playFile(pcm, header.array());
    }

    private synchronized void playFile(byte[] data, byte[] header) {
        if (stopped) {
            return;
        }
        // A header means PCM wrapped as WAV; no header means encoded bytes, saved as .mp3.
        cacheFile = new File(cacheDir, "speech_" + fileCount++ + (header != null ? ".wav" : ".mp3"));
        try (FileOutputStream out = new FileOutputStream(cacheFile)) {
            if (header != null) {
                out.write(header);
            }
            out.write(data);
        } catch (IOException e) {
            SpeechLogger.logE("cache write failed: " + e.getMessage());
            stop(true, true);
            return;
        }
        // requestPending is reset only by stop, so onStart fires once per run.
        if (!requestPending) {
            requestPending = true;
            callback.onStart(this);
        }
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnCompletionListener(new CompletionListener(this));
                mediaPlayer.setOnErrorListener(new ErrorListener(this));
            }
            // reset returns a reused player to idle, so setDataSource is allowed for the next
            // file.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(cacheFile.getPath());
            mediaPlayer.prepare();
            mediaPlaying = true;
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            SpeechLogger.logE("play failed: " + e.getMessage());
            stop(true, true);
        }
    }
}
