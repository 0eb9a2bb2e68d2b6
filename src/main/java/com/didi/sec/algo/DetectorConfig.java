/*
 * Holds detector settings built through Builder, which supplies defaults and clamps some inputs,
 * and defines the Listener and Callback contracts through which frames, face data, counts and
 * state are reported. The constructor copies every Builder field once, so changing the Builder
 * after build() does not change an existing config. MainThreadListener reads frameCount,
 * intervalMs, hitRatio, historySize and smoothing once, in its constructor. Listener.Frame is a
 * mutable per-frame record whose reset() zeroes every field except its timestamp.
 */
package com.didi.sec.algo;

import android.content.Context;
import android.graphics.RectF;

import java.util.Queue;

public class DetectorConfig {

    private final float maxValue;
    private final float minValue;
    private final float minScale;
    private final float maxScale;
    private final float minRatio;
    private final float maxRatio;
    private final int intervalMs;
    private final Listener listener;
    private final int minFaces;
    private final Context context;
    private final int timeoutMs;
    private final int startDelay;
    private final int frameCount;
    private final float threshold;
    private final int minHits;
    private final float hitRatio;
    private final int historySize;
    private final float smoothing;
    private final float rate;

    private DetectorConfig(Builder builder) {
        this.maxValue = builder.maxValue;
        this.minValue = builder.minValue;
        this.minScale = builder.minScale;
        this.maxScale = builder.maxScale;
        this.minRatio = builder.minRatio;
        this.maxRatio = builder.maxRatio;
        this.intervalMs = builder.intervalMs;
        this.listener = builder.listener;
        this.minFaces = builder.minFaces;
        this.context = builder.context;
        this.timeoutMs = builder.timeoutMs;
        this.startDelay = builder.startDelay;
        this.frameCount = builder.frameCount;
        this.threshold = builder.threshold;
        this.minHits = builder.minHits;
        this.hitRatio = builder.hitRatio;
        this.historySize = builder.historySize;
        this.smoothing = builder.smoothing;
        this.rate = builder.rate;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public float getMinValue() {
        return minValue;
    }

    public float getMinScale() {
        return minScale;
    }

    public float getMinRatio() {
        return minRatio;
    }

    public float getMaxRatio() {
        return maxRatio;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public Listener getListener() {
        return listener;
    }

    public int getMinFaces() {
        return minFaces;
    }

    public int getStartDelay() {
        return startDelay;
    }

    public Context getContext() {
        return context;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public int getIntervalMs() {
        return intervalMs;
    }

    public float getThreshold() {
        return threshold;
    }

    public int getMinHits() {
        return minHits;
    }

    public float getHitRatio() {
        return hitRatio;
    }

    public int getHistorySize() {
        return historySize;
    }

    public float getSmoothing() {
        return smoothing;
    }

    public float getRate() {
        return rate;
    }

    public static final class Builder {

        /**
         * Largest float by default; minValue, minScale and maxScale have no initializer, so they
         * start at 0f.
         */
        private float maxValue = Float.MAX_VALUE;
        private float minValue;
        private float minScale;
        private float maxScale;
        /**
         * MainThreadListener stores this value in its constructor.
         */
        private int intervalMs = 1000;
        private float minRatio = 0.3f;
        private float maxRatio = 0.3f;
        private Listener listener;
        /**
         * setMinFaces raises zero or negative input to 1, so the stored value is at least 1.
         */
        private int minFaces = 3;
        private Context context;
        private int timeoutMs = 3000;
        private int startDelay = 0;
        /**
         * Becomes MainThreadListener's frameLimit: a FrameTask is posted on every frameCount-th
         * onFrame call, so the default 3 posts on calls 3, 6, 9; a value of 1 or less posts on
         * every call.
         */
        private int frameCount = 3;
        private float threshold = 0.5F;
        /**
         * Scores must be strictly greater than this in checkScoreAndRetry and checkFirstScore, so
         * with 0.5 a score of exactly 0.5 does not pass.
         */
        private float hitRatio = 0.5f;
        private int minHits = 2;
        /**
         * Used as the idle limit: with 3, the fourth isIdleLimitReached call since the last
         * onFrame is the first to return true.
         */
        private int historySize = 3;
        /**
         * The float closest to one third; isHitRateLow compares processed/(missed+processed)
         * against it, so 1 of 3 (1f/3 is this same float) is not low, while 1 of 4, 0.25, is.
         */
        private float smoothing = 0.33333334f;
        /**
         * Public, so it can be assigned directly as well as through setRate.
         */
        public float rate = 0.5f;

        /**
         * Context is set only here; there is no setter.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMaxValue(float maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        public Builder setMinValue(float minValue) {
            this.minValue = minValue;
            return this;
        }

        public Builder setMinScale(float minScale) {
            this.minScale = minScale;
            return this;
        }

        public Builder setMaxScale(float maxScale) {
            this.maxScale = maxScale;
            return this;
        }

        public Builder setIntervalMs(int intervalMs) {
            this.intervalMs = intervalMs;
            return this;
        }

        public Builder setMinRatio(float minRatio) {
            // Only a value Float.compare ranks above 0f is stored; zero, -0f and negatives keep
            // the 0.3f default or an earlier value, while NaN, which Float.compare ranks above
            // every number, is accepted.
            if (Float.compare(minRatio, 0f) == 1) {
                this.minRatio = minRatio;
            }
            return this;
        }

        public Builder setMaxRatio(float maxRatio) {
            // Same acceptance rule as setMinRatio.
            if (Float.compare(maxRatio, 0f) == 1) {
                this.maxRatio = maxRatio;
            }
            return this;
        }

        public Builder setTimeoutMs(int timeoutMs) {
            // Raises anything under 1000 to 1000, e.g. 250 becomes 1000; there is no upper bound.
            if (timeoutMs < 1000) {
                timeoutMs = 1000;
            }
            this.timeoutMs = timeoutMs;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setFrameCount(int frameCount) {
            this.frameCount = frameCount;
            return this;
        }

        public Builder setStartDelay(int startDelay) {
            this.startDelay = startDelay;
            return this;
        }

        public Builder setMinFaces(int minFaces) {
            if (minFaces <= 0) {
                minFaces = 1;
            }
            this.minFaces = minFaces;
            return this;
        }

        public Builder setThreshold(float threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder setHitRatio(float hitRatio) {
            this.hitRatio = hitRatio;
            return this;
        }

        public Builder setMinHits(int minHits) {
            this.minHits = minHits;
            return this;
        }

        public Builder setHistorySize(int historySize) {
            this.historySize = historySize;
            return this;
        }

        public Builder setSmoothing(float smoothing) {
            this.smoothing = smoothing;
            return this;
        }

        public Builder setRate(float rate) {
            this.rate = rate;
            return this;
        }
        /**
         * Snapshots the current values; the builder can be changed or reused afterwards without
         * affecting the result.
         */
        public DetectorConfig build() {
            return new DetectorConfig(this);
        }
    }

    /**
     * MainThreadListener implements this and re-posts each call to the main thread; the STATE_
     * constants run from 1 to 8.
     */
    public interface Listener {

        int STATE_IDLE = 1;
        int STATE_STARTING = 2;
        int STATE_DETECTING = 3;
        int STATE_VERIFYING = 4;
        int STATE_FINISHED = 5;
        int STATE_FAILED = 6;
        int STATE_TIMEOUT = 7;
        int STATE_CANCELLED = 8;

        void onFrame(int state);

        void onFrameStart(Frame frame);

        void onCounts(int missCount, int processedCount);

        void onFaceData(long timestamp, int faceIndex, RectF faceRect, RectF landmarkRect, float roll,
                        float yaw, float pitch, float score, float costMs, float left,
                        float right, float top);

        /**
         * The callback is the continuation: ScoreCheckedCallback restarts the detector from
         * onDone, and CheckScoreTask calls onDone itself when there is no delegate.
         */
        void checkScore(float recognizeScore, Callback callback);

        /**
         * MainThreadListener removes every task queued on its handler before posting this one.
         */
        void onFrameQueued(Frame frame, Queue<Frame> queue);

        void onCallback(Callback callback);

        void onReset();

        class Frame {

            public int height;
            public int width;
            /**
             * Wall-clock milliseconds fixed when the frame is constructed; reset() cannot change
             * it.
             */
            public final long timestamp = System.currentTimeMillis();
            public byte[] data;
            public RectF faceRect = new RectF();
            public RectF landmarkRect = new RectF();
            public float x;
            public float y;
            public float z;
            public float w;
            public float t, l, r, b;
            public float pitch;

            /**
             * The rects are emptied in place rather than replaced, so references to them stay
             * valid, and data is dropped by setting it to null.
             */
            public void reset() {
                this.data = null;
                this.height = 0;
                this.width = 0;
                this.faceRect.setEmpty();
                this.landmarkRect.setEmpty();
                this.x = 0;
                this.y = 0;
                this.t = 0;
                this.l = 0;
                this.r = 0;
                this.b = 0;
                this.z = 0;
                this.w = 0;
                this.pitch = 0;
            }
        }
    }

    public interface Callback {
        void onDone();
    }
}
