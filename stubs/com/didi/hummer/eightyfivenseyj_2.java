/*
 * Stand-in for the JS engine's entry point (Hummer, obfuscated name kept): init records the application and config.
 */
package com.didi.hummer;

import android.app.Application;

public class eightyfivenseyj_2 {
    private static Application application;
    private static eightyfiveammfd_2 config;

    /** Engine init. */
    @Deprecated
    public static void eightyfivebmuwwm(Application app, eightyfiveammfd_2 cfg) {
        application = app;
        config = cfg;
    }

    public static boolean isInited() {
        return application != null;
    }

    public static eightyfiveammfd_2 getConfig() {
        return config;
    }
}
