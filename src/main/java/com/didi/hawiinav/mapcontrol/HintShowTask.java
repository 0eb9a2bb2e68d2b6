/*
 * Runnable that re-shows the owner's hint, but only while hints are allowed and a re-show is still
 * pending.
 */
package com.didi.hawiinav.mapcontrol;

class HintShowTask implements Runnable {
    final HintCardController owner;

    HintShowTask(HintCardController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.canShowHint()) {
            return;
        } else if (!owner.hintPending) {
            return;
        }
        owner.showHint(true);
    }
}
