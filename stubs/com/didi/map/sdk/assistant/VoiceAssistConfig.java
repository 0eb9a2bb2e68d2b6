/* Stand-in for the voice-assistant SDK (com.didi.map.sdk.assistant): see VoiceAssistant. */
package com.didi.map.sdk.assistant;

public class VoiceAssistConfig {
    public String type;
    public String bizId;
    public String extra;
}
