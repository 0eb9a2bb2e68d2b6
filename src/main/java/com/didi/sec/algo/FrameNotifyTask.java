package com.didi.sec.algo;

/**
 * Reports hit and frame counts to the delegate. Does nothing while the delegate is null.
 */
class FrameNotifyTask implements Runnable {
    final MainThreadListener listener;
    final int hitCount;
    final int frameCount;

    FrameNotifyTask(MainThreadListener listener, int hitCount, int frameCount) {
        this.listener = listener;
        this.hitCount = hitCount;
        this.frameCount = frameCount;
    }

    @Override
    public void run() {
        if(this.listener.delegate != null) {
            this.listener.delegate.onCounts(this.hitCount, this.frameCount);
        }

    }
}
