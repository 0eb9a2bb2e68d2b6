package com.didi.speechsynthesizer.config;

import java.util.HashMap;
import java.util.Map;

/** Settings of a speech player: the audio stream type and the synthesis parameters (e.g. "aue"). */
public class PlayerConfig {
    private final int streamType;
    private final Map<String, String> params;

    public PlayerConfig(int streamType, Map<String, String> params) {
        this.streamType = streamType;
        this.params = params != null ? params : new HashMap<>();
    }

    public int getStreamType() {
        return streamType;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
