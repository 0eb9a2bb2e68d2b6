/*
 * Runnable that redraws the controller's top card against its map, passing false, whenever a top
 * card exists.
 */
package com.didi.hawiinav.mapcontrol;

class MapRefreshTask implements Runnable {
    final MapCardController.TopCardUpdater owner;

    MapRefreshTask(MapCardController.TopCardUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.controller.topCard != null) {
            owner.controller.topCard.update(owner.controller.getMap(), false);
        }
    }
}
