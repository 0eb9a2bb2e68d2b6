package com.didi.safety.god.util;

import android.util.Log;

/** Debug log lines of the safety screens. */
public final class LogUtils {
    private static final String TAG = "SafetyGod";

    private LogUtils() {
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
