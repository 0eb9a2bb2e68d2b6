package com.didi.hawiinav.mapcontrol;

import com.didi.map.outer.map.NavMap;

class MapRefreshTask implements Runnable {
    final MapCardController.TopCardUpdater owner;

    MapRefreshTask(MapCardController.TopCardUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // topCard may be cleared before this delayed task runs.
        if (owner.controller.topCard != null) {
            NavMap map = owner.controller.getMap();
            owner.controller.topCard.update(map, false);
        }
    }
}
