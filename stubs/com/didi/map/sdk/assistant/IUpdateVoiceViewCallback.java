/* Stand-in for the voice-assistant SDK (com.didi.map.sdk.assistant): see VoiceAssistant. */
package com.didi.map.sdk.assistant;

/** The page side of the assistant: the SDK drives the voice view through it. */
public interface IUpdateVoiceViewCallback {
    void closeVoiceView();

    void audioPermissionForbidden(boolean forbidden);

    void wakeUp(boolean manual, WakeUpCallback callback);

    void readyToListen();

    void updateVolume(float volume);

    void showText(String text);

    void updateStatus(int status);

    void thinkingIntent(String text, String sessionId);
}
