/*
 * Stand-in for the JS engine's entry point (Hummer): init records the application and config.
 */
package com.didi.hummer;

import android.app.Application;

public class HummerSDK {
    private static Application application;
    private static HummerConfig config;

    /** Engine init. */
    @Deprecated
    public static void init(Application app, HummerConfig cfg) {
        application = app;
        config = cfg;
    }

    public static boolean isInited() {
        return application != null;
    }

    public static HummerConfig getConfig() {
        return config;
    }
}
