/*
 * Stand-in for the map engine's navigation map (com.didi.map.outer.map.NavMap): no drawing; it keeps its day/night
 * mode and tells its interaction listeners when the user works the map (onUserInteraction, called by the map view).
 */
package com.didi.map.outer.map;

import java.util.ArrayList;
import java.util.List;

public class NavMap {
    private final List<MapInteractionListener> listeners = new ArrayList<>();
    private boolean nightMode;

    public void setNightMode(boolean night) {
        nightMode = night;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public void addMapInteractionListener(MapInteractionListener listener) {
        listeners.add(listener);
    }

    public void removeMapInteractionListener(MapInteractionListener listener) {
        listeners.remove(listener);
    }

    /** The user has panned, zoomed or rotated the map. */
    public void onUserInteraction() {
        for (MapInteractionListener l : new ArrayList<>(listeners)) {
            l.onInteraction();
        }
    }

    public interface MapInteractionListener {
        void onInteraction();
    }
}
