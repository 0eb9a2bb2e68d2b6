/*
 * A handler thread that loads the model from the app-private dfalpha_models directory as soon as
 * its looper starts.
 */
package com.didi.sec.algo;

import android.content.Context;
import android.os.HandlerThread;

class ModelLoadThread extends HandlerThread {
	final AlphaCarFace owner;

	ModelLoadThread(AlphaCarFace owner, String name) {
		super(name);
		this.owner = owner;
	}

	// Loads the model on this thread, then releases whoever waits for it
	@Override
	protected void onLooperPrepared() {
		String modelDir = this.owner.config.getContext().getDir("dfalpha_models", Context.MODE_PRIVATE).getPath();
		// Thresholds are applied below whether or not this load succeeded.
		this.owner.modelReady = this.owner.carDetector.initModel(modelDir);
		this.owner.carDetector.setThreshold(this.owner.config.getThreshold(),
				this.owner.config.getMinRatio());
		// Opened even when loading failed, so waiters must check modelReady rather than assume
		// success.
		this.owner.modelLoadedLock.open();
	}
}
