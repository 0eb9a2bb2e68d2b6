/*
 * Hands a queued frame and its queue to the delegate's onFrameQueued when run; the queue is the
 * same object that was passed in, so the delegate sees it as it is then.
 */
package com.didi.sec.algo;

import java.util.Queue;

class NotifyResultTask implements Runnable {
    final MainThreadListener listener;
    final DetectorConfig.Listener.Frame frame;
    final Queue queue;

    NotifyResultTask(MainThreadListener listener, DetectorConfig.Listener.Frame frame, Queue queue) {
        this.listener = listener;
        this.frame = frame;
        this.queue = queue;
    }

    @Override
    public void run() {
        if(this.listener.delegate != null) {
            this.listener.delegate.onFrameQueued(this.frame, this.queue);
        }

    }
}
