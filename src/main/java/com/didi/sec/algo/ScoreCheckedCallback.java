/*
 * Continuation used by checkScoreAndRetry: when the score check reports done, it restarts the
 * listener's detector.
 */
package com.didi.sec.algo;

class ScoreCheckedCallback implements DetectorConfig.Callback {

    ScoreCheckedCallback(MainThreadListener listener) {
        this.listener = listener;
    }

    final MainThreadListener listener;

    @Override
    public void onDone() {
        listener.detector.restart();
    }
}
