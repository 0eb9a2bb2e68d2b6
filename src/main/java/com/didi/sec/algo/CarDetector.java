/*
 * Wraps one CarFace instance so each model call catches any Throwable, prints its stack trace and
 * falls back to a default value instead of throwing. Callers load the model with initModel, may
 * then set thresholds, run detect or the image helpers, and finish with release.
 */
package com.didi.sec.algo;

class CarDetector {
	private final CarFace detector;

	public CarDetector() {
		this.detector = new CarFace();
	}

	/**
	 * Gives false if loading throws, the same answer as a failed load.
	 */
	public boolean initModel(String modelDir) {
		boolean result = false;

		try {
			result = this.detector.modelInit(modelDir);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return result;
	}

	public void setThreshold(float primary, float secondary) {
		try {
			this.detector.setThreshold(primary, secondary);
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	public void release() {
		try {
			this.detector.ModelUnInit();
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	/**
	 * Gives null if the call throws, so callers must handle a null array as well as an empty one.
	 */
	public float[] detect(byte[] frame, int width, int height, int rotation, int left, int top, int right, int bottom) {
		float[] result = null;

		try {
			result = this.detector.detectCar(frame, width, height, rotation, left, top, right, bottom);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Gives 0 if the conversion throws; addWatermark below falls back to 0 the same way.
	 */
	public int yuvToRgba(byte[] yuv, int width, int height, byte[] rgba, int rotation, boolean mirror) {
		int result = 0;

		try {
			result = this.detector.yuvToRGBA(yuv, width, height, rgba, rotation, mirror);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return result;
	}

	public int addWatermark(byte[] image, int width, int height, byte[] mark, int markLength) {
		int result = 0;

		try {
			result = this.detector.addWaterMark(image, width, height, mark, markLength);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return result;
	}
}
