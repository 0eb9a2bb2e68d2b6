/* Stand-in for the voice-assistant SDK (com.didi.map.sdk.assistant): the voice views shown, by page tag. */
package com.didi.map.sdk.assistant;

import com.didi.map.sdk.assistant.ui.VoiceView;

import java.util.HashMap;
import java.util.Map;

public class VoiceViewFactory {
    private static final VoiceViewFactory INSTANCE = new VoiceViewFactory();
    private final Map<String, VoiceView> views = new HashMap<>();

    public static VoiceViewFactory getInstance() {
        return INSTANCE;
    }

    /** The voice view shown on the page, or null. */
    public VoiceView getView(String page) {
        return views.get(page);
    }

    public void putView(String page, VoiceView view) {
        if (view == null) {
            views.remove(page);
        } else {
            views.put(page, view);
        }
    }
}
