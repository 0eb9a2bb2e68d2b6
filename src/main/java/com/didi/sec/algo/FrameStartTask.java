/*
 * Forwards one frame to the delegate's onFrameStart when run, checking the delegate at run time
 * and doing nothing if it is null.
 */
package com.didi.sec.algo;

class FrameStartTask implements Runnable {
    final MainThreadListener listener;
    final DetectorConfig.Listener.Frame frame;

    FrameStartTask(MainThreadListener listener, DetectorConfig.Listener.Frame frame) {
        this.listener = listener;
        this.frame = frame;
    }

    @Override
    public void run() {
        if(this.listener.delegate != null) {
            this.listener.delegate.onFrameStart(this.frame);
        }

    }
}
