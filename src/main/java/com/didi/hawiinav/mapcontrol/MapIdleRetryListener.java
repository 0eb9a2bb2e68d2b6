/*
 * On each map interaction, hides the owner's card and delays its re-show by resumeDelay, marking
 * it pending only when auto-hide is enabled.
 */
package com.didi.hawiinav.mapcontrol;

import com.didi.map.outer.map.NavMap;

class MapIdleRetryListener implements NavMap.MapInteractionListener {
    final MapCardController owner;

    MapIdleRetryListener(MapCardController owner) {
        this.owner = owner;
    }

    @Override
    public void onInteraction() {
        if (owner.canShowCard()) {
            owner.cardPending = owner.isAutoHideEnabled();
            owner.showCard(false);
            // Removing first keeps a single queued re-show.
            owner.handler.removeCallbacks(owner.cardShowRunnable);
            owner.handler.postDelayed(owner.cardShowRunnable, owner.resumeDelay);
        }
    }
}
