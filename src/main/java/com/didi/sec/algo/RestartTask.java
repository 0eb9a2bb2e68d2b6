package com.didi.sec.algo;

class RestartTask implements Runnable {

    RestartTask(ResetTask holder) {
        this.holder = holder;
    }

    final ResetTask holder;

    @Override
    public void run() {
        // The detector is reached through the owner of the ResetTask.
        holder.listener.detector.restart();
    }
}
