/*
 * Adapts Android's ScaleGestureDetector callbacks to a ScaleGestureHandler. It forwards each of
 * the three calls unchanged and passes back the handler's return value, so the handler decides
 * whether scaling begins and whether each scale event counts as handled.
 */
package com.didi.hawaii.gesture.detector;

import android.view.ScaleGestureDetector;

class ScaleListenerAdapter implements ScaleGestureDetector.OnScaleGestureListener {

    final ScaleGestureHandler delegate;

    ScaleListenerAdapter(ScaleGestureHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        return delegate.onScale(detector);
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return delegate.onScaleBegin(detector);
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        delegate.onScaleEnd(detector);
    }
}
