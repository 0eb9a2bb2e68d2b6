package com.didi.nav.sdk.common.assistant;

import android.content.Context;

import com.didi.map.sdk.assistant.callback.ActionResultCallback;
import com.didi.map.sdk.assistant.net.action.ActionResult;

class ActionResultListener implements ActionResultCallback {
    final VoiceAssistManager outer;
    final Context val$ctx;

    ActionResultListener(VoiceAssistManager outter, Context ctx) {
        this.outer = outter;
        this.val$ctx = ctx;
    }

    @Override
    public void onResult(ActionResult result) {
        // outer.sceneId is read when the result arrives, so a scene id set by a later wake-up is
        // used.
        VoiceActionExecutor.executeAction(val$ctx, result, outer.sceneId);
    }
}
