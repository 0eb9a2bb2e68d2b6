/*
 * Shared numeric settings for span-based gestures: final constants, public static mutable fields
 * that any code can change at runtime, and two package-private string keys.
 */
package com.didi.hawaii.gesture.detector;

public final class SpanConfig {
    public static final float minSpanInches = 20.0f;
    public static final float minSpanDistance = 20.0f;
    public static final float zeroSpan = 0f;
    public static final float spanAngleThreshold = 0.15f;
    public static final long spanTimeout = 150L;
    public static final float scaleFactor = 1.5f;
    public static final float unitScale = 1.0f;
    public static final float maxSpan = 512.0f;

    /**
     * These fields are mutable and process-wide, so a change here is seen by every reader.
     */
    public static float minSpanScale = 5.4f;
    public static float spanOffset = 30.8f;
    public static int spanSlopDegrees = 24;
    public static int spanCount = 4;
    public static int maxPointers = 4;

    /**
     * resetDefaults leaves this field alone, so a changed value persists until it is set again.
     */
    public static int timeoutMillis = 300;

    final static String MIN_SPAN_KEY = "mMinSpan";

    final static String SPAN_SLOP_KEY = "mSpanSlop";

    /**
     * Restores the initial values of minSpanScale, spanCount and spanSlopDegrees. All other fields
     * stay unchanged.
     */
    static void resetDefaults() {
        minSpanScale = 5.4f;
        spanCount = 4;
        spanSlopDegrees = 24;
    }
}
