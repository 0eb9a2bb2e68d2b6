package com.didi.sec.algo;

import android.graphics.RectF;

/**
 * Carries one face measurement to onFaceData, in constructor order. Skipped when the delegate is
 * null. Both RectF arguments are kept as references, so later changes by the caller show up here.
 */
class FaceNotifyTask implements Runnable {
	final MainThreadListener listener;
	final long timestamp;
	final int faceIndex;
	final RectF faceRect;
	final RectF landmarkRect;
	final float roll;
	final float yaw;
	final float width;
	final float posX;
	final float posY;
	final float pitch;
	final float brightness;
	final float blur;

	FaceNotifyTask(MainThreadListener listener, long timestamp, int faceIndex, RectF faceRect, RectF landmarkRect, float roll, float yaw, float width, float posX, float posY, float pitch, float brightness, float blur) {
		this.listener = listener;
		this.timestamp = timestamp;
		this.faceIndex = faceIndex;
		this.faceRect = faceRect;
		this.landmarkRect = landmarkRect;
		this.roll = roll;
		this.yaw = yaw;
		this.width = width;
		this.posX = posX;
		this.posY = posY;
		this.pitch = pitch;
		this.brightness = brightness;
		this.blur = blur;
	}

	@Override
	public void run() {
		if(this.listener.delegate != null) {
			this.listener.delegate.onFaceData(this.timestamp, this.faceIndex, this.faceRect, this.landmarkRect, this.roll, this.yaw, this.width, this.posX, this.posY, this.pitch, this.brightness, this.blur);
		}

	}
}
