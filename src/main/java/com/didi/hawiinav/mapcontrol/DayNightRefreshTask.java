/*
 * Runnable that sets the map's night mode from the current day/night state, then notifies the
 * owner's top card if one exists.
 */
package com.didi.hawiinav.mapcontrol;

import com.didi.map.common.DayNight;
import com.didi.map.outer.map.NavMap;

class DayNightRefreshTask implements Runnable {
    final MapCardController owner;
    final NavMap map;

    DayNightRefreshTask(MapCardController owner, NavMap map) {
        this.owner = owner;
        this.map = map;
    }

    @Override
    public void run() {
        // Any failure is printed and swallowed rather than thrown to the caller.
        try {
            if (map != null) {
                map.setNightMode(DayNight.isNight());
                if (owner.topCard != null) {
                    owner.topCard.onDayNightChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
