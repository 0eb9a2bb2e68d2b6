package com.didi.nav.sdk.common.util;

import com.didi.nav.sdk.common.utils.EventTracker;

/**
 * Analytics events of the navigation widgets.
 */
public class NavTracker {
    /** A button of the full navigation card: 1 ok, 3 detail, 5 cancel. */
    public static void trackFullViewClick(String code) {
        EventTracker.event("map_nav_full_view_ck").put("type", code).report();
    }
}
