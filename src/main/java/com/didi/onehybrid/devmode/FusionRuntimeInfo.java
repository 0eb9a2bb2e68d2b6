package com.didi.onehybrid.devmode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What a hybrid page's bridge did, for the developer mode: the callbacks sent to each page (hybrid or window id).
 */
public class FusionRuntimeInfo {
    private final Map<String, List<String>> callbacks = new LinkedHashMap<>();

    public synchronized void recordCallback(String targetId, String text) {
        List<String> list = callbacks.get(targetId);
        if (list == null) callbacks.put(targetId, list = new ArrayList<>());
        list.add(text);
    }

    public synchronized List<String> getCallbacks(String targetId) {
        List<String> list = callbacks.get(targetId);
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }

    public synchronized void clear() {
        callbacks.clear();
    }
}
