/*
 * Holds at most one event listener per app id in a static concurrent map; dispatch forwards each
 * event synchronously to that listener, or does nothing.
 */
package com.didi.mait.sdk.track;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TrackerRegistry {
    private static Map<String, EventListener> listeners = new ConcurrentHashMap<>();

    public static void register(String appId, EventListener listener) {
        // The first listener registered for an id stays; later ones are ignored, and putIfAbsent
        // keeps that rule when two threads pass this check at once.
        if (listeners.containsKey(appId)) return;

        if (listener != null) listeners.putIfAbsent(appId, listener);
    }

    public static void dispatch(String appId, String event, Map<String, Object> params) {
        EventListener listener = listeners.get(appId);

        if (listener != null) listener.onEvent(event, params);
    }

    public interface EventListener {
        void onEvent(String event, Map<String, Object> params);
    }
}
