/*
 * Implements DetectorConfig.Listener with every callback empty, so it can be passed wherever a
 * listener is required but no reaction is wanted.
 */
package com.didi.sec.algo;

import android.graphics.RectF;

import java.util.Queue;

public class EmptyListener implements DetectorConfig.Listener {
	public EmptyListener() {
	}

	@Override
	public void onFrameStart(DetectorConfig.Listener.Frame frame) {
	}

	@Override
	public void onFrame(int state) {
	}

	@Override
	public void onFrameQueued(DetectorConfig.Listener.Frame frame, Queue<DetectorConfig.Listener.Frame> queue) {
	}

	@Override
	public void onCounts(int missCount, int processedCount) {
	}

	@Override
	public void onFaceData(long timestamp, int faceIndex, RectF faceRect, RectF landmarkRect, float roll, float yaw, float pitch, float score, float costMs, float left, float right, float top) {
	}

	@Override
	public void onCallback(DetectorConfig.Callback callback) {
	}

	/**
	 * The given callback is never invoked here.
	 */
	@Override
	public void checkScore(float score, DetectorConfig.Callback callback) {
	}

	@Override
	public void onReset() {
	}
}
