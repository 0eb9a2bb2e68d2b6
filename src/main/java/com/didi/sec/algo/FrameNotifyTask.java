package com.didi.sec.algo;

/**
 * Reports miss and processed counts to the delegate. Does nothing while the delegate is null.
 */
class FrameNotifyTask implements Runnable {
    final MainThreadListener listener;
    final int missCount;
    final int processedCount;

    FrameNotifyTask(MainThreadListener listener, int missCount, int processedCount) {
        this.listener = listener;
        this.missCount = missCount;
        this.processedCount = processedCount;
    }

    @Override
    public void run() {
        if(this.listener.delegate != null) {
            this.listener.delegate.onCounts(this.missCount, this.processedCount);
        }

    }
}
