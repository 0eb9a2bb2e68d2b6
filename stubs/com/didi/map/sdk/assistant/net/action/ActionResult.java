/* Stand-in for the voice-assistant SDK (com.didi.map.sdk.assistant): see VoiceAssistant. */
package com.didi.map.sdk.assistant.net.action;

/** A recognized intent as the server sends it (JSON field names). */
public class ActionResult {
    public String action;
    public String action_Property;
    public String actionSuccTts;
    public String actionFailTts;
    public String actionSkipTts;

    @Override
    public String toString() {
        return "ActionResult{action=" + action + ", action_Property=" + action_Property + "}";
    }
}
