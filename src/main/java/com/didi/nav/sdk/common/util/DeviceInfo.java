package com.didi.nav.sdk.common.util;

/**
 * Device-wide navigation state: whether a navigation is running (set by the navigation presenter).
 */
public class DeviceInfo {
    private static volatile boolean navigating;

    public static boolean isNavigating() {
        return navigating;
    }

    public static void setNavigating(boolean isNavigating) {
        navigating = isNavigating;
    }
}
