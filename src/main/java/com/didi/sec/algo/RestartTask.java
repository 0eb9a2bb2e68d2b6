package com.didi.sec.algo;

class RestartTask implements Runnable {

    RestartTask(RepeatTask holder) {
        this.holder = holder;
    }

    final RepeatTask holder;

    @Override
    public void run() {
        // The detector is reached through the owner of the RepeatTask.
        holder.listener.detector.restart();
    }
}
