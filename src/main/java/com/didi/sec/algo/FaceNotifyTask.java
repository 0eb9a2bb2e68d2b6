/*
 * Carries one face's detection data, captured at construction, to the delegate of a
 * MainThreadListener when run. The RectF objects are kept as given, so they are shared with
 * whoever built the task.
 */
package com.didi.sec.algo;

import android.graphics.RectF;

class FaceNotifyTask implements Runnable {
	final MainThreadListener listener;
	final long timestamp;
	final int faceIndex;
	final RectF faceRect;
	final RectF landmarkRect;
	final float roll;
	final float yaw;
	final float pitch;
	final float score;
	final float costMs;
	final float left;
	final float right;
	final float top;

	FaceNotifyTask(MainThreadListener listener, long timestamp, int faceIndex, RectF faceRect, RectF landmarkRect, float roll, float yaw, float pitch, float score, float costMs, float left, float right, float top) {
		this.listener = listener;
		this.timestamp = timestamp;
		this.faceIndex = faceIndex;
		this.faceRect = faceRect;
		this.landmarkRect = landmarkRect;
		this.roll = roll;
		this.yaw = yaw;
		this.pitch = pitch;
		this.score = score;
		this.costMs = costMs;
		this.left = left;
		this.right = right;
		this.top = top;
	}

	@Override
	public void run() {
		// The delegate is read when the task runs, not when it is built; if it is null by then,
		// the data is dropped.
		if(this.listener.delegate != null) {
			this.listener.delegate.onFaceData(this.timestamp, this.faceIndex, this.faceRect, this.landmarkRect, this.roll, this.yaw, this.pitch, this.score, this.costMs, this.left, this.right, this.top);
		}

	}
}
