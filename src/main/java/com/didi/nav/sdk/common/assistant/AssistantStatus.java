/*
 * Reports the assistant's session, driver, current page and location, and turns the assistant on
 * or off, optionally with a PlayDoneListener.
 */
package com.didi.nav.sdk.common.assistant;

import com.didi.map.outer.model.LatLng;
import com.didi.map.sdk.assistant.PlayDoneListener;

public interface AssistantStatus {

    String getSessionId();

    String getDriverId();

    void setAssistantEnabled(boolean enabled);

    void setAssistantEnabledWithListener(boolean enabled, PlayDoneListener listener);

    String getCurrentPageId();
    
    LatLng getLocation();
}
