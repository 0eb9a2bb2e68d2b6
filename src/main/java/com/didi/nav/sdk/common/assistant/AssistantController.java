package com.didi.nav.sdk.common.assistant;

import android.content.Context;

/**
 * Queries and controls the assistant. Resource and drawable ids are resolved either by name or by
 * a boolean flag.
 */
public interface AssistantController {

    boolean isAvailable();

    int getVersionCode();

    String getAssistantTitle();

    int getResIdByName(Context context, String name);

    int getResIdByFlag(Context context, boolean flag);

    void reset();

    void setMode(int mode);

    String getCurrentSessionId();

    boolean isModeSupported(int mode);

    int getStatus();

    int getDrawableIdByName(Context context, String name);

    int getDrawableIdByFlag(Context context, boolean flag);

    String getAssistantId();

    boolean isModeActive(int mode);
}
