/* Stand-in for the voice-assistant SDK (com.didi.map.sdk.assistant): see VoiceAssistant. */
package com.didi.map.sdk.assistant.callback;

public interface SceneIdSource {
    String getSceneId();
}
