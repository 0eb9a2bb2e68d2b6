/* Stand-in for the voice-assistant SDK (com.didi.map.sdk.assistant): see VoiceAssistant. */
package com.didi.map.sdk.assistant.event;

import com.didi.map.sdk.assistant.net.action.ActionResult;

public class ActionResultEvent {
    public final ActionResult result;
    public final int status;

    public ActionResultEvent(ActionResult result, int status) {
        this.result = result;
        this.status = status;
    }
}
