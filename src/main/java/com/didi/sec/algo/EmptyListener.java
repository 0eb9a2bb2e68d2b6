package com.didi.sec.algo;

import android.graphics.RectF;

import java.util.Queue;

/**
 * Listener that ignores every callback. checkScore never calls the given callback's onDone, so
 * nothing waiting on it continues.
 */
public class EmptyListener implements DetectorConfig.Listener {
	public EmptyListener() {
	}

	@Override
	public void onFrameStart(DetectorConfig.Listener.Frame frame) {
	}

	@Override
	public void onFrame(int code) {
	}

	@Override
	public void onFrameQueued(DetectorConfig.Listener.Frame frame, Queue<DetectorConfig.Listener.Frame> queue) {
	}

	@Override
	public void onCounts(int hitCount, int frameCount) {
	}

	@Override
	public void onFaceData(long timestamp, int faceIndex, RectF faceRect, RectF landmarkRect, float roll, float yaw, float width, float posX, float posY, float pitch, float brightness, float blur) {
	}

	@Override
	public void onCallback(DetectorConfig.Callback callback) {
	}

	@Override
	public void checkScore(float score, DetectorConfig.Callback callback) {
	}

	@Override
	public void onReset() {
	}
}
