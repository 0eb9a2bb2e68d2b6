package com.didi.nav.sdk.common.voice;

import android.content.Context;

/**
 * Holds the navigation SDK's speech engine: by default the platform TextToSpeech (init), or one that the host sets.
 */
public class TtsManager {
    private static final TtsManager INSTANCE = new TtsManager();
    private TtsEngine engine;

    public static TtsManager getInstance() {
        return INSTANCE;
    }

    /** Sets the platform engine unless the host has set one. */
    public synchronized void init(Context context) {
        if (engine == null) {
            engine = new PlatformTtsEngine(context.getApplicationContext());
        }
    }

    public synchronized void setEngine(TtsEngine engine) {
        this.engine = engine;
    }

    public synchronized TtsEngine getEngine() {
        return engine;
    }
}
