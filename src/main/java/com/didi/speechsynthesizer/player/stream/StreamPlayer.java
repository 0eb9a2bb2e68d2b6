/*
 * Plays streamed audio by pulling chunks from a DataSource and writing them into a TrackWrapper
 * from a single-thread executor. play(), pause() and stop() only set the volatile state and drive
 * the track; WriteLoop runs while the state is playing and exits when it changes. A chunk the
 * track does not fully take is held in pendingData and written before any new chunk, and
 * writerIdle tells play() whether a loop must be submitted.
 */
package com.didi.speechsynthesizer.player.stream;

import com.didi.speechsynthesizer.config.PlayerConfig;
import com.didi.speechsynthesizer.data.DataSource;
import com.didi.speechsynthesizer.player.BasePlayer;
import com.didi.speechsynthesizer.player.PlayerCallback;
import com.didi.speechsynthesizer.player.TrackWrapper;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StreamPlayer extends BasePlayer {

    private TrackWrapper track;
    private DataSource dataSource;
    private WriteLoop writeLoop;
    /**
     * Shared between the writer thread and stop(), which clears it; it holds the unwritten tail of
     * the last chunk or a whole chunk caught by a pause.
     */
    private volatile byte[] pendingData;

    private ExecutorService executor;

    private final int stateIdle = 0;
    private final int statePlaying = 1;
    private final int statePaused = 2;
    private final int stateStopped = 3;
    private final int stateEnded = 4;

    private volatile int state = stateIdle;
    /**
     * True until a loop starts running, and true again once it leaves its write loop.
     */
    private volatile boolean writerIdle = true;

    public StreamPlayer(DataSource dataSource, PlayerConfig trackParams, PlayerCallback callback) {
        this.dataSource = dataSource;
        this.config = trackParams;
        this.callback = callback;
        createResources();
    }

    protected void createResources() {
        track = new TrackWrapper(config.getStreamType());
        executor = Executors.newSingleThreadExecutor();
    }

    private void writeChunk(byte[] data) {
        // A chunk pulled just before a stop is dropped, so no stale tail is kept for a later play.
        if (state == stateStopped) {
            return;
        }
        // A paused player keeps the whole chunk so that the next loop writes it first.
        if (state == statePaused) {
            pendingData = data;
            SpeechLogger.logE("track paused");
            return;
        }

        TrackWrapper current = track;
        if (current != null) {
            int wrote = current.writeData(data);
            callback.onAudioData(this, data, wrote);
            // A stop during the write drops the tail.
            if (wrote < data.length && state != stateStopped) {
                // A negative write count is treated as nothing written, so the whole chunk becomes
                // the tail.
                if (wrote < 0) {
                    SpeechLogger.logW("track.write ret < 0(" + wrote);
                    wrote = 0;
                }
                // keep the unwritten tail for the next write
                byte[] remaining = pendingData = new byte[data.length - wrote];
                try {
                    System.arraycopy(data, wrote, remaining, 0, data.length - wrote);
                } catch (NullPointerException e) {
                    SpeechLogger.logE("not write all, remain: " + e.getMessage());
                }
            } else {
                pendingData = null;
            }
        }
    }

    @Override
    public void play() {
        // When the base class flags needsNewTrack, the old track is released and replaced by one
        // built from trackStreamType() before playing.
        if (needsNewTrack) {
            needsNewTrack = false;
            if (track != null) {
                track.release();
            }
            track = new TrackWrapper(trackStreamType());
        }

        SpeechLogger.logE("  play  ");

        if (callback != null) {
            callback.onPlay(this);
            callback.onStart(this);
        }

        setState(statePlaying);

        // A new loop is submitted only when none is running; with one executor thread, an extra
        // loop would just queue behind the current one.
        if (writerIdle || writeLoop == null) {
            writeLoop = new WriteLoop();
            executor.execute(writeLoop);
        }

        track.play();
    }

    @Override
    public void stop() {
        SpeechLogger.logE("  stop  ");
        setState(stateStopped);
        TrackWrapper current = track;
        if (current != null) {
            current.stop();
        }
        // Clearing the tail makes a later play start from the source's next chunk.
        pendingData = null;

    }

    @Override
    public void pause() {
        SpeechLogger.logE("  pause  ");
        // Leaving statePlaying makes WriteLoop exit after its current chunk; play() then submits a
        // fresh loop that writes pendingData first.
        setState(statePaused);
        TrackWrapper current = track;
        if (current != null) {
            current.pause();
        }
        if (callback != null) {
            callback.onPause(this);
        }
    }

    protected void setState(int newState) {
        state = newState;
    }

    private class WriteLoop implements Runnable {

        public boolean isPlaying() {
            return state == statePlaying;
        }

        @Override
        public void run() {
            synchronized (this) {
                writerIdle = false;
                while (isPlaying() && dataSource != null) {
                    // An ended source reports onFinish, and stateEnded ends both the loop and the
                    // re-check below.
                    if (dataSource.isEnded()) {
                        if (callback != null) {
                            callback.onFinish(StreamPlayer.this);
                            SpeechLogger.logD("------  onSpeechFinish ---------");
                            pendingData = null;
                        }
                        setState(stateEnded);
                        break;
                    }

                    if (pendingData != null) {
                        // A copy of the tail is passed because writeChunk replaces or clears
                        // pendingData while writing.
                        writeChunk(pendingData.clone());

                    } else {
                        writeChunk(dataSource.nextChunk().data);
                    }
                }

                // Marks the writer idle so the next play() can submit a new loop. A play() that
                // came while this loop was ending may have found it busy, so it is checked again.
                writerIdle = true;
                if (isPlaying() && dataSource != null) {
                    executor.execute(this);
                }

                SpeechLogger.logD("------thread died---------  " + this);
            }
        }

    }
}
