/* Stand-in for the voice-assistant SDK (com.didi.map.sdk.assistant): a page's voice view as the app drives it. */
package com.didi.map.sdk.assistant.ui;

public interface VoiceTtsCallback {
    void setView(VoiceView view);

    void dismiss();

    void setText(String text);

    void updateState(int state);

    void close(int type);

    void onReadyToListen();

    void updateVolume(float volume);

    void showText(String text);

    void updateStatus(int status);

    void showThinkingIntent(String text);

    /** Told of what happens to a voice view. */
    interface VoiceViewListener {
        void onVoiceViewShown(VoiceView view);

        void onVoiceViewHidden(VoiceView view);

        void onVoiceViewStateChanged(VoiceView view, int state);

        void onVoiceViewClosed(VoiceView view);
    }
}
