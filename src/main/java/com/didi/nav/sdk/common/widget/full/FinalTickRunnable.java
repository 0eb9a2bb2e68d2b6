package com.didi.nav.sdk.common.widget.full;

/** Shows 0 on the counting button a second after the tick that showed 1 (the timer's last tick). */
class FinalTickRunnable implements Runnable {
    final CountDownTickTimer timer;

    FinalTickRunnable(CountDownTickTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.updateCountdownText(0);
    }
}
