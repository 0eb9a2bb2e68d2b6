/*
 * On each voice view state change, runs the base class handling first, then closes the assistant
 * through the VoiceAssistManager singleton, passing the new state.
 */
package com.didi.nav.sdk.common.assistant;

import com.didi.map.sdk.assistant.ui.VoiceView;

class VoiceViewStateListener extends BaseVoiceViewStateListener {
    final SugPageVoiceViewCallback outer;

    VoiceViewStateListener(SugPageVoiceViewCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onVoiceViewStateChanged(VoiceView view, int state) {
        super.onVoiceViewStateChanged(view, state);

        VoiceAssistManager.getInstance().closeVoiceAssistant(state);
    }
}
