/*
 * Runs one detection pass for a camera frame. It converts the raw frame through the owner's
 * prepareFrame, times detect on the given box, and either hands a non-empty result to
 * onDetectResult or records a miss on the listener. Any Throwable is printed and swallowed, so a
 * failing frame ends the task without a report.
 */
package com.didi.sec.algo;

import com.didi.sec.algo.util.Logger;

class DetectFrameTask implements Runnable {
	final AlphaCarFace face;
	final int width;
	final int height;
	final byte[] frame;
	final int rotation;
	final boolean mirror;
	final int left;
	final int top;
	final int right;
	final int bottom;

	DetectFrameTask(AlphaCarFace face, int width, int height, byte[] frame, int rotation, boolean mirror, int left, int top, int right, int bottom) {
		this.face = face;
		this.width = width;
		this.height = height;
		this.frame = frame;
		this.rotation = rotation;
		this.mirror = mirror;
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	@Override
	public void run() {
		try {
			byte[] converted = this.face.prepareFrame(this.width, this.height, this.frame, this.rotation, this.mirror);
			int frameHeight = this.height;
			int frameWidth = this.width;
			// Only the detect call is timed, not prepareFrame; the cost goes both to the log and
			// to onDetectResult.
			long startTime = System.currentTimeMillis();
			float[] result = this.face.detect(converted, frameHeight, frameWidth, this.left, this.top, this.right, this.bottom);
			long costTime = System.currentTimeMillis() - startTime;
			Logger.d("xxxx", "cast time : " + costTime);
			if(result != null && result.length != 0) {
				// Results are dropped once detection has been stopped
				if(this.face.stopped.get()) {
					return;
				}

				this.face.onDetectResult(converted, frameHeight, frameWidth, result, costTime);
			} else {
				// A null or empty result is a miss and reports code 5; this path does not check stopped.
				this.face.listener.recordMiss();
				this.face.listener.onFrame(DetectorConfig.Listener.STATE_FINISHED);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}
}
