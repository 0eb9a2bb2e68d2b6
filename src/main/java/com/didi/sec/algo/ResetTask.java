/*
 * Tells the delegate to reset, if there is one, then schedules a RestartTask after the listener's
 * intervalMs.
 */
package com.didi.sec.algo;

class ResetTask implements Runnable {
    final MainThreadListener listener;

    ResetTask(MainThreadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if(this.listener.delegate != null) {
            this.listener.delegate.onReset();
        }

        this.listener.handler.postDelayed(new RestartTask(this), this.listener.intervalMs);
    }
}
