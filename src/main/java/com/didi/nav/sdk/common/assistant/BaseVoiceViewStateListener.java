/*
 * Attaches the loading helper to a voice view's parent when the view is shown. It detaches the
 * helper when the view is hidden or changes state, and ignores null views.
 */
package com.didi.nav.sdk.common.assistant;

import com.didi.map.sdk.assistant.ui.VoiceTtsCallback;
import com.didi.map.sdk.assistant.ui.VoiceView;
import com.didi.map.sdk.assistant.ui.loading.LoadingViewHelper;

public class BaseVoiceViewStateListener implements VoiceTtsCallback.VoiceViewListener {

    @Override
    public void onVoiceViewShown(VoiceView voiceView) {
        if (voiceView != null) {
            LoadingViewHelper.attach(voiceView.getVoiceViewParent());
        }
    }

    @Override
    public void onVoiceViewHidden(VoiceView voiceView) {
        if (voiceView != null) {
            LoadingViewHelper.detach(voiceView.getVoiceViewParent());
        }
    }

    @Override
    public void onVoiceViewStateChanged(VoiceView voiceView, int state) {
        if (voiceView != null) {
            // Detaches on every state change, whatever the new state value is.
            LoadingViewHelper.detach(voiceView.getVoiceViewParent());
        }
    }

    @Override
    public void onVoiceViewClosed(VoiceView voiceView) {

    }
}
