package com.didi.hawiinav.common.utils;

import java.util.UUID;

/**
 * The navigation session id: one id until the session times out, then a new one.
 */
public class NavSessionUtils {
    private static String sessionId;

    public static synchronized String getSessionId() {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }

    public static synchronized void onSessionTimeout() {
        sessionId = null;
    }
}
