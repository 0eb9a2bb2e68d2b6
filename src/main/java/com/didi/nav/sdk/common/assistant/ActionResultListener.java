/*
 * Forwards each action result from the assistant SDK to VoiceActionExecutor, along with the
 * context and the manager's current scene id.
 */
package com.didi.nav.sdk.common.assistant;

import android.content.Context;

import com.didi.map.sdk.assistant.callback.ActionResultCallback;
import com.didi.map.sdk.assistant.net.action.ActionResult;

class ActionResultListener implements ActionResultCallback {
    final VoiceAssistManager outer;
    final Context context;

    ActionResultListener(VoiceAssistManager outer, Context context) {
        this.outer = outer;
        this.context = context;
    }

    @Override
    public void onResult(ActionResult result) {
        // sceneId is read when the result arrives, so a wake-up that happened after construction
        // is reflected.
        VoiceActionExecutor.executeAction(context, result, outer.sceneId);
    }
}
