package com.didi.speechsynthesizer.player;

import com.didi.speechsynthesizer.config.PlayerConfig;
import com.didi.speechsynthesizer.data.SpeechDataSource;

/**
 * Common state of the speech players. start() plays (or resumes), pause() pauses, stop() stops and
 * reports onStopped; subclasses override the forms they drive.
 */
public abstract class BasePlayer {
    protected SpeechDataSource dataSource;
    protected PlayerConfig config;
    public PlayerCallback callback;
    protected volatile boolean started;
    protected volatile boolean stopped;
    protected volatile boolean paused;
    protected volatile boolean finished;
    protected volatile boolean markerReached;
    protected volatile boolean requestPending;
    protected boolean needsNewTrack;

    public void start() {
        play();
    }

    public void play() {
    }

    public void pause() {
        pause(true);
    }

    protected void pause(boolean isPause) {
        paused = isPause;
    }

    public void stop() {
        stop(true, true);
    }

    protected void stop(boolean clearAll, boolean notifyStop) {
        stopped = true;
    }

    /** The stream type a new track is built with. */
    protected int trackStreamType() {
        return config.getStreamType();
    }
}
