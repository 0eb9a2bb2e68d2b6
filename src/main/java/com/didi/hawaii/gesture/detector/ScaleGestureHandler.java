package com.didi.hawaii.gesture.detector;

import android.view.ScaleGestureDetector;

/**
 * Receives the platform scale detector's callbacks through ScaleListenerAdapter.
 */
interface ScaleGestureHandler {
    boolean onScale(ScaleGestureDetector detector);

    boolean onScaleBegin(ScaleGestureDetector detector);

    void onScaleEnd(ScaleGestureDetector detector);
}
