/*
 * Runs on the main thread: passes the state to the delegate if one exists, then ends a pending
 * session once by clearing pending and calling onReset.
 */
package com.didi.sec.algo;

class FrameTask implements Runnable {

    FrameTask(MainThreadListener listener, int state) {
        this.owner = listener;
        this.state = state;
    }

    final MainThreadListener owner;
    final int state;

    @Override
    public void run() {
        if (owner.delegate != null) {
            owner.delegate.onFrame(state);
        }

        if (owner.pending) {
            owner.pending = false;
            owner.onReset();
        }
    }
}
