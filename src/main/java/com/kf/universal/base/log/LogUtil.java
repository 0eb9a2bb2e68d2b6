package com.kf.universal.base.log;

import android.util.Log;

/** Log lines of the universal pay module. */
public class LogUtil {
    public static void fi(String tag, String msg) {
        Log.i(tag, msg);
    }
}
