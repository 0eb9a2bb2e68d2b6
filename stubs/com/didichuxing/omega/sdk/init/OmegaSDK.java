/*
 * Stand-in for the analytics SDK (Omega): records each event with its parameters in memory and writes a log line.
 */
package com.didichuxing.omega.sdk.init;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OmegaSDK {
    /** An event as it was tracked. */
    public static class Event {
        public final String name;
        public final Map<String, Object> params;

        Event(String name, Map<String, Object> params) {
            this.name = name;
            this.params = params;
        }
    }

    private static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<>());

    public static void trackEvent(String name, Map<String, Object> params) {
        Map<String, Object> copy = params == null ? new HashMap<>() : new HashMap<>(params);
        EVENTS.add(new Event(name, copy));
        Log.i("Omega", name + " " + copy);
    }

    /** The events tracked so far, oldest first. */
    public static List<Event> getEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
