/*
 * Holds one process-wide Session in static state, and each setSession call replaces the previous
 * one.
 */
package com.didi.unifylogin.session;

import com.didi.unifylogin.base.session.Session;

public class SessionHolder {
    private static Session session;
    public static boolean sessionReady;

    public static Session getSession() {
        return session;
    }

    public static void setSession(Session session) {
        SessionHolder.session = session;
    }
}
