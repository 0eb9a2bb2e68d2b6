/* Stand-in for the voice-assistant SDK (com.didi.map.sdk.assistant): see VoiceAssistant. */
package com.didi.map.sdk.assistant.callback;

import com.didi.map.sdk.assistant.net.action.ActionResult;

public interface ActionResultCallback {
    void onResult(ActionResult result);
}
