/*
 * Tears down the detector in order: drops all messages queued on its handler, releases
 * carDetector, then quits handlerThread, skipping either one when null.
 */
package com.didi.sec.algo;

class ReleaseTask implements Runnable {

    ReleaseTask(AlphaCarFace detector) {
        this.detector = detector;
    }

    final AlphaCarFace detector;

    @Override
    public void run() {
        detector.handler.removeCallbacksAndMessages(null);
        if (detector.carDetector != null) {
            detector.carDetector.release();
        }
        if (detector.handlerThread != null) {
            detector.handlerThread.quit();
        }
    }
}
