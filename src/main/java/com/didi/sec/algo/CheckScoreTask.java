/*
 * Main-thread task that hands a score and its callback to the delegate; with no delegate it calls
 * onDone directly, so continuations such as ScoreCheckedCallback still run.
 */
package com.didi.sec.algo;

class CheckScoreTask implements Runnable {

    CheckScoreTask(MainThreadListener listener, float score, DetectorConfig.Callback callback) {
        this.owner = listener;
        this.score = score;
        this.callback = callback;
    }

    final MainThreadListener owner;
    final float score;
    final DetectorConfig.Callback callback;

    @Override
    public void run() {
        if (owner.delegate != null) {
            owner.delegate.checkScore(score, callback);
        } else if (callback != null) {
            callback.onDone();
        }
    }
}
