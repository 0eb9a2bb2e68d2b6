/*
 * Callback whose onDone restarts the detector held by the listener.
 */
package com.didi.sec.algo;

class RestartCallback implements DetectorConfig.Callback {
	final MainThreadListener listener;

	RestartCallback(MainThreadListener listener) {
		this.listener = listener;
	}

	@Override
	public void onDone() {
		this.listener.detector.restart();
	}
}
