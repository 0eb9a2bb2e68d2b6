/*
 * Runs after the suggestion page finishes a search operation. If a scene is active, it sets the
 * main page view to state 3 and shows a voice view on the sug page below the page's upper area. It
 * then reports the action as successful and plays the action's success text into that view, in
 * that order.
 */
package com.didi.nav.sdk.common.assistant;

import android.app.Activity;

import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ui.VoiceTtsCallback;
import com.didi.map.sdk.assistant.ui.VoiceViewFactory;
import com.didi.nav.sdk.common.util.DebugLogger;
import com.didi.nav.sdk.common.util.DisplayUtils;

final class SugPageVoiceViewCallback extends SugPageCallBack {
    final ActionResult result;
    final String sessionId;

    SugPageVoiceViewCallback(ActionResult result, String sessionId) {
        this.result = result;
        this.sessionId = sessionId;
    }

    @Override
    public void onSearchOperationDone(int opType, int upAreaHeight, Activity activity) {
        DebugLogger.info("voas_ActionExecutor", "OnSearchOperationDone: " + opType + ", " + upAreaHeight);
        // The top margin is the upper-area height plus 6 dp converted to pixels, so the view sits
        // just below that area.
        int topMarginPx = upAreaHeight + DisplayUtils.dpToPx(activity, 6);
        // With no active scene, nothing is shown, reported or played.
        if(!VoiceAssistManager.getInstance().hasActiveScene()){
            DebugLogger.info("voas_ActionExecutor","not in SelfDrivingScene");
            return;
        }
        VoiceAssistManager.getInstance().updateViewState("main_page",3);
        VoiceTtsCallback voiceView = VoiceViewFactory
                .showVoiceView(activity, false, true, false, topMarginPx, "sug_page", new VoiceViewStateListener(this));

        VoiceActionExecutor.reportResult(result, sessionId, VoiceActionExecutor.STATUS_SUCCESS);
        VoiceActionExecutor.playTextWithCallback(result.actionSuccTts, voiceView, 3);
    }
}
