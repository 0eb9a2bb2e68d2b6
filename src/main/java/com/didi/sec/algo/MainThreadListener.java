/*
 * Wraps a delegate listener so each callback becomes a task posted to a main-looper Handler, and
 * keeps per-session counters for frames, idle calls, misses and processed frames. onFrameStart
 * opens a session by setting pending and zeroing the counts; a later FrameTask clears pending and
 * calls onReset, which clears stopped and checked, calls detector.exit and posts a ResetTask. The
 * posted tasks read delegate and pending back from this object.
 */
package com.didi.sec.algo;

import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import java.util.Queue;

// Forwards listener callbacks to the delegate on the main thread.
class MainThreadListener implements DetectorConfig.Listener {

    MainThreadListener(DetectorConfig.Listener listener, AlphaCarFace detector,
        DetectorConfig config) {
        this.delegate = listener;
        this.detector = detector;
        this.frameLimit = config.getFrameCount();
        this.intervalMs = config.getIntervalMs();
        this.hitRatio = config.getHitRatio();
        this.historySize = config.getHistorySize();
        this.smoothing = config.getSmoothing();
        // Bound to the main looper, so every posted task runs on the main thread whichever thread
        // calls in.
        this.handler = new Handler(Looper.getMainLooper());
    }

    final DetectorConfig.Listener delegate;
    final AlphaCarFace detector;
    private final int frameLimit;
    final int intervalMs;
    private final float hitRatio;
    private final int historySize;
    private final float smoothing;
    final Handler handler;
    private int frameCounter = 0;
    boolean stopped;
    private boolean checked;
    private int idleCount;
    private int missCount;
    private int processedCount;
    /**
     * Set by onFrameStart and cleared by FrameTask; while true, each onFrame adds one to
     * processedCount.
     */
    boolean pending;

    @Override
    public void onFrame(int state) {
        this.idleCount = 0;
        // Posts only on every frameLimit-th call, e.g. with 3, calls 3, 6 and 9 post; idleCount is
        // zeroed on every call regardless.
        if (++frameCounter >= frameLimit) {
            frameCounter = 0;
            handler.post(new FrameTask(this, state));
        }
        if (pending) {
            processedCount++;
        }
    }

    @Override
    public void onFrameQueued(DetectorConfig.Listener.Frame frame, Queue<Frame> reusedQueue) {
        // Drops every message queued on this handler so far, including unrun count, face and frame
        // tasks, before posting the result.
        handler.removeCallbacksAndMessages(null);
        handler.post(new NotifyResultTask(this, frame, reusedQueue));
    }

    @Override
    public void onCounts(int missCount, int processedCount) {
        handler.post(new FrameNotifyTask(this, missCount, processedCount));
    }

    @Override
    public void onFaceData(long timestamp, int faceIndex, RectF faceRect, RectF landmarkRect, float roll,
        float yaw, float pitch, float score, float costMs, float left,
        float right, float top) {
        handler.post(new FaceNotifyTask(this, timestamp, faceIndex, faceRect, landmarkRect, roll, yaw,
            pitch, score, costMs, left, right, top));
    }

    @Override
    public void onFrameStart(DetectorConfig.Listener.Frame current) {
        pending = true;
        missCount = 0;
        processedCount = 0;
        handler.post(new FrameStartTask(this, current));
    }

    @Override
    public void onCallback(DetectorConfig.Callback callback) {
        handler.post(new CallbackTask(this, callback));
    }

    void stop() {
        // The stopped flag makes repeated calls do nothing until onReset or the detector's restart clears it.
        if (!stopped) {
            stopped = true;
            detector.exit();
            onCallback(new RestartCallback(this));
        }
    }

    @Override
    public void checkScore(float score, DetectorConfig.Callback callback) {
        handler.post(new CheckScoreTask(this, score, callback));
    }

    void checkScoreAndRetry(float score) {
        // Strictly greater: with hitRatio 0.5, a score of exactly 0.5 does nothing.
        if (score > hitRatio) {
            detector.exit();
            this.checkScore(score, new ScoreCheckedCallback(this));
        }
    }

    void resetFrameCounter() {
        frameCounter = 0;
    }

    boolean isIdleLimitReached() {
        // Pre-increments, so with historySize 3 the fourth call since the last onFrame is the
        // first to return true.
        return ++idleCount > historySize;
    }

    void recordMiss() {
        missCount++;
    }

    boolean checkFirstScore(float score) {
        // Only the first call after construction or onReset can return true.
        if (!checked) {
            checked = true;
            return score > hitRatio;
        }
        return false;
    }

    boolean isHitRateLow() {
        // With both counts zero the division yields NaN, and NaN < smoothing is false, so an empty
        // session is not reported as low.
        return ((processedCount * 1.0f) / (missCount + processedCount)) < smoothing;
    }

    void reportCounts() {
        onCounts(missCount, processedCount);
    }

    @Override
    public void onReset() {
        this.stopped = false;
        this.checked = false;
        detector.exit();
        handler.post(new ResetTask(this));
    }

    void cancelPendingTasks() {
        handler.removeCallbacksAndMessages(null);
    }
}
