/*
 * Stand-in for the script component Logger (HummerX): log(text) writes a log line.
 */
package com.didi.hummerx.comp;

import android.util.Log;

import com.didi.hummer.context.HummerContext;

import java.util.Arrays;

public class LoggerInvoker extends BaseInvoker {
    public LoggerInvoker() {
        super("Logger");
    }

    @Override
    protected Object handle(HummerContext context, String methodName, Object[] params) {
        if ("log".equals(methodName)) Log.i("HummerX", Arrays.toString(params));
        return null;
    }
}
