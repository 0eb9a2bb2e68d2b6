package com.didi.nav.sdk.common.assistant;

import android.content.Context;

/**
 * Queries and controls the assistant. Resource and drawable ids are resolved either by name or by
 * a boolean flag.
 */
public interface AssistantController {

    boolean isFullView();

    int getVersionCode();

    String getAssistantTitle();

    int getResIdByName(Context context, String name);

    int getResIdByFlag(Context context, boolean flag);

    void stopNavigation();

    void setMode(int mode);

    String getEtaText();

    boolean isModeSupported(int mode);

    int getStatus();

    int setViewAngle(Context context, String name);

    int setTrafficEnabled(Context context, boolean flag);

    String getEdaText();

    boolean setRoadMode(int mode);
}
