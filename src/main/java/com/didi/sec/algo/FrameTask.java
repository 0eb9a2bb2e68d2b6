package com.didi.sec.algo;

class FrameTask implements Runnable {

    FrameTask(MainThreadListener listener, int timestamp) {
        this.owner = listener;
        this.timestamp = timestamp;
    }

    final MainThreadListener owner;
    final int timestamp;

    @Override
    public void run() {
        if (owner.delegate != null) {
            owner.delegate.onFrame(timestamp);
        }

        // The pending flag is cleared first, so the reset runs only once for each frame start.
        if (owner.pending) {
            owner.pending = false;
            owner.onReset();
        }
    }
}
