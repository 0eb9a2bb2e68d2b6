package com.didi.sec.algo.util;

import android.util.Log;

/** Debug log lines of the detector. */
public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
