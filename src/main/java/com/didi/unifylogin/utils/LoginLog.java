/*
 * Static shortcut that passes one line to the login module's shared Logger.
 */
package com.didi.unifylogin.utils;

import com.didi.unifylogin.base.log.Logger;

public class LoginLog {
    public static void write(String log) {
        Logger.getInstance().log(log);
    }
}
