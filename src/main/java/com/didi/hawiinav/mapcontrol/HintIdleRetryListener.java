/*
 * Map interaction listener that hides the hint on each interaction and restarts the delayed
 * showRunnable, so the hint returns only once interactions stop.
 */
package com.didi.hawiinav.mapcontrol;

import com.didi.map.outer.map.NavMap;

class HintIdleRetryListener implements NavMap.MapInteractionListener {
    final HintCardController owner;

    HintIdleRetryListener(HintCardController owner) {
        this.owner = owner;
    }

    @Override
    public void onInteraction() {
        if (owner.canShowHint()) {
            // A later re-show is wanted only when auto-hide is on.
            owner.hintPending = owner.isAutoHideEnabled();
            owner.showHint(false);
            // Cancel before reposting so each interaction pushes showRunnable back by resumeDelay.
            owner.handler.removeCallbacks(owner.showRunnable);
            owner.handler.postDelayed(owner.showRunnable, owner.resumeDelay);
        }
    }
}
