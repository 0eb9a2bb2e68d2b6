package com.didi.unifylogin.base.net;

/** Whether the login's network state was restored from a session snapshot. */
public class LoginNetState {
    private static volatile boolean restored;

    public static void setRestored(boolean restored) {
        LoginNetState.restored = restored;
    }

    public static boolean isRestored() {
        return restored;
    }
}
