package com.didi.sec.algo;

import android.os.ConditionVariable;
import android.os.Handler;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The car detector. It loads the car model on its own thread (ModelLoadThread), runs each camera
 * frame through the model there (DetectFrameTask) and reports to the config's listener on the main
 * thread (MainThreadListener). A round starts with the first detection and ends after minHits
 * detections: the frames go to onFrameQueued (best score first, the best-centred one as the
 * result) and a score above hitRatio waits for checkScore's callback before detection goes on.
 * A round that finds nothing within timeoutMs stops and waits for onCallback's callback.
 */
public class AlphaCarFace {
    final DetectorConfig config;
    final MainThreadListener listener;
    final CarDetector carDetector = new CarDetector();
    final ConditionVariable modelLoadedLock = new ConditionVariable();
    volatile boolean modelReady;
    final AtomicBoolean stopped = new AtomicBoolean();
    final ModelLoadThread handlerThread;
    final Handler handler;
    private final List<DetectorConfig.Listener.Frame> frames = new ArrayList<>();
    private DetectFrameTask pendingTask;
    private volatile long roundStart = SystemClock.uptimeMillis();

    public AlphaCarFace(DetectorConfig config) {
        this.config = config;
        this.listener = new MainThreadListener(config.getListener(), this, config);
        handlerThread = new ModelLoadThread(this, "AlphaCarFace");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /** Waits up to timeoutMs for the model; true when it is loaded. */
    public boolean waitForModel(long timeoutMs) {
        return modelLoadedLock.block(timeoutMs) && modelReady;
    }

    /**
     * Hands one NV21 camera frame to the detector, with its rotation and the region (in the turned
     * image) to look in. Dropped while stopped or without a model; a frame not yet begun gives way.
     */
    public void onPreviewFrame(byte[] nv21, int width, int height, int rotation, boolean mirror,
                               int left, int top, int right, int bottom) {
        if (stopped.get() || !modelReady) {
            return;
        }
        if (SystemClock.uptimeMillis() - roundStart > config.getTimeoutMs()) {
            listener.stop();
            return;
        }
        DetectFrameTask task = new DetectFrameTask(this, width, height, nv21, rotation, mirror,
                left, top, right, bottom);
        synchronized (this) {
            handler.removeCallbacks(pendingTask);
            pendingTask = task;
        }
        handler.post(task);
    }

    /** NV21 to RGBA, turned by rotation: a 90 or 270 turn swaps width and height. */
    byte[] prepareFrame(int width, int height, byte[] frame, int rotation, boolean mirror) {
        byte[] rgba = new byte[width * height * 4];
        carDetector.yuvToRgba(frame, width, height, rgba, rotation, mirror);
        return rgba;
    }

    float[] detect(byte[] image, int width, int height, int left, int top, int right, int bottom) {
        return carDetector.detect(image, width, height, 0, left, top, right, bottom);
    }

    /** result: score, then the car's box left, top, right, bottom. */
    void onDetectResult(byte[] image, int width, int height, float[] result, long costMs) {
        DetectorConfig.Listener.Frame frame = new DetectorConfig.Listener.Frame();
        frame.data = image;
        frame.width = width;
        frame.height = height;
        frame.y = result[0];
        frame.l = result[1];
        frame.t = result[2];
        frame.r = result[3];
        frame.b = result[4];
        frame.faceRect.set(frame.l, frame.t, frame.r, frame.b);
        // how far the car's centre is from the image's centre, in shares of the image's size
        frame.pitch = Math.abs(frame.faceRect.centerX() / width - 0.5f)
                + Math.abs(frame.faceRect.centerY() / height - 0.5f);
        List<DetectorConfig.Listener.Frame> round;
        synchronized (frames) {
            if (frames.isEmpty()) {
                listener.onFrameStart(frame);
            }
            frames.add(frame);
            listener.onFrame(DetectorConfig.Listener.STATE_DETECTING);
            listener.onFaceData(frame.timestamp, frames.size(), frame.faceRect, frame.landmarkRect, 0f, 0f,
                    frame.pitch, frame.y, costMs, frame.l, frame.r, frame.t);
            if (frames.size() < config.getMinHits()) {
                return;
            }
            round = new ArrayList<>(frames);
            frames.clear();
        }
        Queue<DetectorConfig.Listener.Frame> queue = new PriorityQueue<>(round.size(), new FrameComparator(this));
        queue.addAll(round);
        DetectorConfig.Listener.Frame best = Collections.min(round, new FaceScoreComparator(this));
        listener.onFrameQueued(best, queue);
        listener.reportCounts();
        listener.checkScoreAndRetry(best.y);
    }

    /** Stops detecting until restart(). */
    void exit() {
        stopped.set(true);
        synchronized (frames) {
            frames.clear();
        }
        synchronized (this) {
            handler.removeCallbacks(pendingTask);
        }
    }

    /** Starts a new round. */
    void restart() {
        synchronized (frames) {
            frames.clear();
        }
        listener.resetFrameCounter();
        listener.stopped = false;
        roundStart = SystemClock.uptimeMillis();
        stopped.set(false);
    }

    /** Stops detecting, drops pending deliveries and releases the model and its thread. */
    public void release() {
        stopped.set(true);
        listener.cancelPendingTasks();
        handler.post(new ReleaseTask(this));
    }
}
