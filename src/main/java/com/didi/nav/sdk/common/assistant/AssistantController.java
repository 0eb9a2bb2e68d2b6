package com.didi.nav.sdk.common.assistant;

import android.content.Context;

/**
 * The self-navigation page as the assistant's navigation intents control it. An int result of a
 * setter is an execution status: 0 done, 1 skipped, 2 failed.
 */
public interface AssistantController {

    boolean isFullView();

    int getBridgeState();

    String getNextBroadcast();

    int setNaviMode(Context context, String mode);

    int setVoiceEnabled(Context context, boolean enabled);

    void stopNavigation();

    void setMode(int mode);

    String getEtaText();

    boolean switchParallelRoad(int road);

    int getParallelRoadState();

    int setViewAngle(Context context, String name);

    int setTrafficEnabled(Context context, boolean flag);

    String getEdaText();

    boolean switchBridgeRoad(int road);
}
