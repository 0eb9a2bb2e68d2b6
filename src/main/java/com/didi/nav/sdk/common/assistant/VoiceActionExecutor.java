/*
 * Carries out one voice-assistant action result by dispatching on its action string. executeAction
 * first checks that a scene is active and the assistant is initialized. Each case then gets its
 * target from one of two resolve helpers: the self-driving home searcher, available only on
 * "main_page", or the self-navigation controller, available only while self-navigating. Both
 * helpers report a skip or failure themselves and return null. Outcomes use status 1 for success,
 * 2 for failure and 3 for skip, mostly paired with actionSuccTts, actionFailTts and actionSkipTts.
 * All reports go through postResult, which records statistics, posts an ActionResultEvent on the
 * default EventBus and speaks any non-empty TTS text.
 */
package com.didi.nav.sdk.common.assistant;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.map.sdk.assistant.event.ActionResultEvent;
import com.didi.map.sdk.assistant.event.OpenLastNaviPageEvent;
import com.didi.map.sdk.assistant.event.OpenSugPageEvent;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ui.VoiceTtsCallback;
import com.didi.nav.sdk.common.assistant.bean.EDAFuncStart;
import com.didi.nav.sdk.common.assistant.bean.ETAFuncStart;
import com.didi.nav.sdk.common.assistant.bean.EndPoiData;
import com.didi.nav.sdk.common.assistant.bean.NaviModeSwitch;
import com.didi.nav.sdk.common.assistant.bean.NaviPositionCorrect;
import com.didi.nav.sdk.common.assistant.bean.NaviViewSwitch;
import com.didi.nav.sdk.common.assistant.bean.SugFuncStart;
import com.didi.nav.sdk.common.log.DebugLogger;
import com.didi.nav.sdk.common.tts.TtsPlayer;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Description action结果执行
 */
public class VoiceActionExecutor {

    /**
     * Replaces spaces in ETA and EDA text, and is the last fallback TTS for unsupported actions;
     * postResult speaks nothing for it because TextUtils.isEmpty is true.
     */
    private static final String EMPTY_TEXT = "";

    private static final String LOG_TAG = "voas_ActionExecutor";

    private static final int STATUS_NONE = 0;
    /**
     * Status for a completed action. Failures use the literal 2 and skips the literal 3
     * throughout. postResult sends the status to AssistantReporter as its decimal string.
     */
    static final int STATUS_SUCCESS = 1;

    /**
     * Handles one result per call; context is only forwarded to controller setters that take one.
     * Most paths report once before returning. A started suggestion search reports later from its
     * callback, and a handleExeStatus code outside 0 to 2 reports nothing.
     */
    public static void executeAction(Context context, final ActionResult result, final String sessionId) {
        // A null result is only logged, since every report helper reads the action and TTS fields
        // from it.
        if (result == null) {
            DebugLogger.e(LOG_TAG, "executeAction, params null:" + result);
            return;
        }
        // Without an active scene, or before initialization, the action is reported as skipped (3)
        // with the skip TTS, before any controller is touched.
        if (!VoiceAssistManager.getInstance().hasActiveScene()) {
            DebugLogger.e(LOG_TAG, "executeAction, false:not OnSelfDriving");
            reportResultWithTts(result, sessionId, 3, result.actionSkipTts);
            return;
        }
        if (!VoiceAssistManager.getInstance().isInitialized()) {
            DebugLogger.e(LOG_TAG, "executeAction, false:not initVoiceassist");
            reportResultWithTts(result, sessionId, 3, result.actionSkipTts);
            return;
        }
        DebugLogger.i(LOG_TAG, "executeAction, result:" + result);
        // The default label sits in the middle of the cases, but Java matches every named case
        // wherever it appears, and the default's break keeps it from falling into
        // navi_broadcast_next.
        switch (result.action) {
            case "sug_func_start":
                // A null return means the helper has already reported a skip or failure, so the
                // case only returns; every case below that uses a resolve helper follows the same
                // rule.
                EndPoiSearcher sugSearcher = resolveSelfDrivingCallback(result, sessionId);
                if (sugSearcher == null) {
                    return;
                }
                // action_Property is a JSON payload parsed per action; a null parse or an empty
                // sug_query is reported as failure (2) with the fail TTS.
                SugFuncStart sugFuncStart = JsonUtils.fromJson(result.action_Property, SugFuncStart.class);
                if (sugFuncStart != null && !TextUtils.isEmpty(sugFuncStart.sug_query)) {
                    // The search is asynchronous. result and sessionId are declared final so the
                    // anonymous callback can capture them and report when suggestions arrive.
                    boolean searched = sugSearcher.searchSuggestions(sugFuncStart.sug_query, new EndPoiSearcher.SuggestionResultCallback() {
                        @Override
                        public void onSuggestionsResult(@Nullable List<SuggestionEntity> sugInfoData) {
                            // A null or empty list is a failure that keeps the assistant open. A
                            // non-empty list is reported as success without speech, then the
                            // suggestion page is opened and the assistant closed with 3.
                            if (sugInfoData == null || sugInfoData.isEmpty()) {
                                DebugLogger.e(LOG_TAG, "no sug result, " + result);
                                reportResultWithTts(result, sessionId, 2, result.actionFailTts);
                                return;
                            }
                            reportResult(result, sessionId, STATUS_SUCCESS);
                            EventBus.getDefault().post(new OpenSugPageEvent(sugInfoData));
                            VoiceAssistManager.getInstance().closeVoiceAssistant(3);
                        }
                    });
                    // true only means the search started, so nothing is reported here; false
                    // reports failure immediately.
                    if (searched) {
                        DebugLogger.i(LOG_TAG, "open sug page, waiting for sug result");
                    } else {
                        DebugLogger.i(LOG_TAG, "fail to open sug page");
                        reportResultWithTts(result, sessionId, 2, result.actionFailTts);
                    }
                } else {
                    DebugLogger.e(LOG_TAG, "parser action_Property fail");
                    reportResultWithTts(result, sessionId, 2, result.actionFailTts);
                }
                break;
            case "sug_exa_func_start":
                EndPoiSearcher gdExaSearcher = resolveSelfDrivingCallback(result, sessionId);
                if (gdExaSearcher == null) {
                    return;
                }
                // Needs end_poi.base_info; if the parse or any level along that path is null, the
                // action is reported as a parse failure.
                EndPoiData addEndPoiData = JsonUtils.fromJson(result.action_Property, EndPoiData.class);
                if (addEndPoiData != null && addEndPoiData.end_poi != null && addEndPoiData.end_poi.base_info != null) {
                    // Adding an end POI keeps the assistant open and speaks the success or fail
                    // text, unlike the navigation-starting cases, which close it silently.
                    boolean added = gdExaSearcher.addEndPoi(addEndPoiData.end_poi.base_info);
                    if (added) {
                        reportResultWithTts(result, sessionId, STATUS_SUCCESS, result.actionSuccTts);
                    } else {
                        reportResultWithTts(result, sessionId, 2, result.actionFailTts);
                    }
                } else {
                    DebugLogger.e(LOG_TAG, "parser action_Property fail");
                    reportResultWithTts(result, sessionId, 2, result.actionFailTts);
                }
                break;
            case "navi_poi_func_start":
                EndPoiSearcher gdPoiNavSearcher = resolveSelfDrivingCallback(result, sessionId);
                if (gdPoiNavSearcher == null) {
                    return;
                }
                EndPoiData navEndPoiData = JsonUtils.fromJson(result.action_Property, EndPoiData.class);
                if (navEndPoiData != null && navEndPoiData.end_poi != null && navEndPoiData.end_poi.base_info != null) {
                    // On launch, success is reported without TTS before OpenLastNaviPageEvent is
                    // posted and the assistant is closed with 3. That order puts the
                    // ActionResultEvent ahead of the page event.
                    boolean gdPoiNavLaunched = gdPoiNavSearcher.startNavigation(navEndPoiData.end_poi.base_info);
                    if (gdPoiNavLaunched) {
                        reportResult(result, sessionId, STATUS_SUCCESS);
                        EventBus.getDefault().post(new OpenLastNaviPageEvent());
                        VoiceAssistManager.getInstance().closeVoiceAssistant(3);
                    } else {
                        reportResultWithTts(result, sessionId, 2, result.actionFailTts);
                    }
                } else {
                    DebugLogger.e(LOG_TAG, "parser action_Property fail");
                    reportResultWithTts(result, sessionId, 2, result.actionFailTts);
                }
                break;
            case "navi_func_start":
                EndPoiSearcher gdNavSearcher = resolveSelfDrivingCallback(result, sessionId);
                if (gdNavSearcher == null) {
                    return;
                }
                // Passes a null end POI, whereas navi_poi_func_start passes the parsed base_info.
                boolean launched = gdNavSearcher.startNavigation(null);
                if (launched) {
                    reportResult(result, sessionId, STATUS_SUCCESS);
                    EventBus.getDefault().post(new OpenLastNaviPageEvent());
                    VoiceAssistManager.getInstance().closeVoiceAssistant(3);
                } else {
                    reportResultWithTts(result, sessionId, 2, result.actionFailTts);
                }
                break;
            case "navi_func_stop":
                AssistantController stopAssistant = resolveSelfNavigationCallback(result, sessionId);
                if (stopAssistant == null) {
                    return;
                }
                // stopNavigation returns nothing to check, so once a controller is resolved,
                // success is always reported, followed by the last-navigation page and closing the
                // assistant.
                stopAssistant.stopNavigation();
                reportResult(result, sessionId, STATUS_SUCCESS);
                EventBus.getDefault().post(new OpenLastNaviPageEvent());
                VoiceAssistManager.getInstance().closeVoiceAssistant(3);
                break;
            case "shutdown":
                // Speaks actionSuccTts through normal playback but hands view status 1 to the
                // play-complete callback, where other spoken reports hand 3.
                postResult(result, sessionId, STATUS_SUCCESS, result.actionSuccTts, 0, 1);
                break;
            case "exception_net_unavailable":
                // Mode 1 sends the skip text through playNetExceptionText, which clears the
                // current view text instead of dismissing the view.
                reportResultWithTtsMode(result, sessionId, 3, result.actionSkipTts, 1);
                DebugLogger.i(LOG_TAG, "exception_net_unavailable");
                break;
            case "eta_func_start":
                AssistantController etaAssistant = resolveSelfNavigationCallback(result, sessionId);
                if (etaAssistant == null) {
                    return;
                }
                ETAFuncStart etaFuncStart = JsonUtils.fromJson(result.action_Property, ETAFuncStart.class);
                // eta_format is a template whose {eta_time} placeholder receives the controller's
                // ETA text with all spaces removed. For example, ETA text "12 min" with format
                // "about {eta_time}" is spoken as "about 12min".
                if (etaFuncStart != null && !TextUtils.isEmpty(etaFuncStart.eta_format)) {
                    String etaText = etaAssistant.getEtaText();
                    if (!TextUtils.isEmpty(etaText)) {
                        etaText = etaText.replace(" ", EMPTY_TEXT);
                    }
                    DebugLogger.d(LOG_TAG, "ETA_FUNC_START ETAText=" + etaText);
                    // An empty ETA text counts as failure even when the template parsed.
                    if (TextUtils.isEmpty(etaText)) {
                        reportResultWithTts(result, sessionId, 2, result.actionFailTts);
                    } else {
                        reportResultWithTts(result, sessionId, STATUS_SUCCESS, etaFuncStart.eta_format.replace("{eta_time}", etaText));
                    }
                } else {
                    DebugLogger.e(LOG_TAG, "parser action_Property fail");
                    reportResultWithTts(result, sessionId, 2, result.actionFailTts);
                }
                break;
            case "eda_func_start":
                AssistantController edaAssistant = resolveSelfNavigationCallback(result, sessionId);
                if (edaAssistant == null) {
                    return;
                }
                EDAFuncStart edaFuncStart = JsonUtils.fromJson(result.action_Property, EDAFuncStart.class);
                // Same flow as ETA, filling {eda_distance}; for example, EDA text "3 km" is
                // inserted as "3km".
                if (edaFuncStart != null && !TextUtils.isEmpty(edaFuncStart.eda_format)) {
                    String edaText = edaAssistant.getEdaText();
                    if (!TextUtils.isEmpty(edaText)) {
                        edaText = edaText.replace(" ", EMPTY_TEXT);
                    }
                    DebugLogger.d(LOG_TAG, "EDA_FUNC_START EDAText=" + edaText);
                    if (TextUtils.isEmpty(edaText)) {
                        reportResultWithTts(result, sessionId, 2, result.actionFailTts);
                    } else {
                        reportResultWithTts(result, sessionId, STATUS_SUCCESS, edaFuncStart.eda_format.replace("{eda_distance}", edaText));
                    }
                } else {
                    DebugLogger.e(LOG_TAG, "parser action_Property fail");
                    reportResultWithTts(result, sessionId, 2, result.actionFailTts);
                }
                break;
            case "navi_voice_on":
            case "navi_voice_off":
                AssistantController voiceAssistant = resolveSelfNavigationCallback(result, sessionId);
                if (voiceAssistant == null) {
                    return;
                }
                // The flag is true only for navi_voice_on, so navi_voice_off passes false. The
                // returned code is turned into a report by handleExeStatus.
                int voiceStatus = voiceAssistant.setVoiceEnabled(context, result.action.equals("navi_voice_on"));
                handleExeStatus(voiceStatus, result, sessionId);
                break;
            case "navi_traffic_on":
            case "navi_traffic_off":
                int exeStatus;
                // Traffic can be toggled through two targets: the navigation controller while
                // self-navigating, otherwise the home searcher on main_page. Any other page is
                // reported as skipped.
                if (VoiceAssistManager.getInstance().isSelfNavigating()) {
                    AssistantController trafficAssistant = resolveSelfNavigationCallback(result, sessionId);
                    if (trafficAssistant == null) {
                        return;
                    }
                    exeStatus = trafficAssistant.setTrafficEnabled(context, result.action.equals("navi_traffic_on"));
                    handleExeStatus(exeStatus, result, sessionId);
                } else {
                    String curPage = VoiceAssistManager.getInstance().getCurPage();
                    if (curPage.equals("main_page")) {
                        EndPoiSearcher gdTrafficSearcher = resolveSelfDrivingCallback(result, sessionId);
                        if (gdTrafficSearcher == null) {
                            return;
                        }
                        // Unlike the navigation controller's setter, the searcher's
                        // setTrafficEnabled takes no context, but its code is mapped the same way.
                        exeStatus = gdTrafficSearcher.setTrafficEnabled(result.action.equals("navi_traffic_on"));
                        handleExeStatus(exeStatus, result, sessionId);
                    } else {
                        reportResultWithTts(result, sessionId, 3, result.actionSkipTts);
                    }
                }
                break;
            case "navi_mode_switch":
                AssistantController modeSwitchAssistant = resolveSelfNavigationCallback(result, sessionId);
                if (modeSwitchAssistant == null) {
                    return;
                }
                NaviModeSwitch naviModeSwitch = JsonUtils.fromJson(result.action_Property, NaviModeSwitch.class);
                // navi_mode is forwarded as text; handleExeStatus maps the controller's return
                // code.
                if (naviModeSwitch != null && !TextUtils.isEmpty(naviModeSwitch.navi_mode)) {
                    int modeStatus = modeSwitchAssistant.setNaviMode(context, naviModeSwitch.navi_mode);
                    handleExeStatus(modeStatus, result, sessionId);
                } else {
                    DebugLogger.e(LOG_TAG, "parser action_Property fail");
                    reportResultWithTts(result, sessionId, 2, result.actionFailTts);
                }
                break;
            case "navi_view_full":
                AssistantController viewFullAssistant = resolveSelfNavigationCallback(result, sessionId);
                if (viewFullAssistant == null) {
                    return;
                }
                // Full view is mode 1. Asking for it while already in full view is reported as
                // skipped rather than applied again.
                if (viewFullAssistant.isFullView()) {//已经是全览态
                    reportResultWithTts(result, sessionId, 3, result.actionSkipTts);
                } else {
                    viewFullAssistant.setMode(1);
                    reportResultWithTts(result, sessionId, STATUS_SUCCESS, result.actionSuccTts);
                }
                break;
            case "navi_view_part":
                AssistantController viewDetailAssistant = resolveSelfNavigationCallback(result, sessionId);
                if (viewDetailAssistant == null) {
                    return;
                }
                // Part view is mode 2 and is only applied from full view; otherwise the request is
                // reported as skipped.
                if (viewDetailAssistant.isFullView()) {//全览态
                    viewDetailAssistant.setMode(2);
                    reportResultWithTts(result, sessionId, STATUS_SUCCESS, result.actionSuccTts);
                } else {
                    reportResultWithTts(result, sessionId, 3, result.actionSkipTts);
                }
                break;
            case "rec_func_star":
            case "navi_route_switch":
            case "navi_voice_max":
            case "ignore":
            case "exception":
            default:
                // Listed and unknown actions are all reported as skipped (3). The spoken text
                // falls back from actionSkipTts to actionFailTts, and if both are empty nothing is
                // spoken.
                String playText = result.actionSkipTts;
                if (TextUtils.isEmpty(playText)) {
                    playText = result.actionFailTts;
                    if (TextUtils.isEmpty(playText)) {
                        playText = EMPTY_TEXT;
                    }
                }
                reportResultWithTts(result, sessionId, 3, playText);
                DebugLogger.i(LOG_TAG, "ignore|exception|nosupport");
                break;
            case "navi_broadcast_next":
                AssistantController nextBroadcastAssistant = resolveSelfNavigationCallback(result, sessionId);
                if (nextBroadcastAssistant == null) {
                    return;
                }
                // The next broadcast text itself is spoken as the success TTS; an empty one is
                // reported as failure.
                String nextBroadcast = nextBroadcastAssistant.getNextBroadcast();
                DebugLogger.i(LOG_TAG, "nextBroadcast:" + nextBroadcast);
                if (TextUtils.isEmpty(nextBroadcast)) {
                    reportResultWithTts(result, sessionId, 2, result.actionFailTts);
                } else {
                    reportResultWithTts(result, sessionId, STATUS_SUCCESS, nextBroadcast);
                }
                break;
            case "navi_position_correct":
                AssistantController positionCorrectAssistant = resolveSelfNavigationCallback(result, sessionId);
                if (positionCorrectAssistant == null) {
                    return;
                }
                NaviPositionCorrect naviPositionCorrect = JsonUtils.fromJson(result.action_Property, NaviPositionCorrect.class);
                // Codes 0 to 2 act on parallel-road state and 3 to 5 on bridge state. An
                // unrecognised clear_position keeps -1 and reaches the inner default, which
                // reports skip status 3 while speaking actionFailTts.
                if (naviPositionCorrect != null && !TextUtils.isEmpty(naviPositionCorrect.clear_position)) {
                    int naviPositionCorrectint = -1;
                    switch (naviPositionCorrect.clear_position) {
                        case "main_road":
                            naviPositionCorrectint = 0;
                            break;
                        case "side_road":
                            naviPositionCorrectint = 1;
                            break;
                        case "auto_road":
                            naviPositionCorrectint = 2;
                            break;
                        case "on_bridge":
                            naviPositionCorrectint = 3;
                            break;
                        case "under_bridge":
                            naviPositionCorrectint = 4;
                            break;
                        case "auto_bridge":
                            naviPositionCorrectint = 5;
                            break;
                    }
                    switch (naviPositionCorrectint) {
                        case 0:
                            // main_road switches with 1 only from parallel-road state 1, and state
                            // 2 is reported as skipped. Any other state is reported as a skip
                            // spoken with getNoParallelRoad. A successful switch reports silently,
                            // opens the last navigation page and closes the assistant.
                            int statusa = positionCorrectAssistant.getParallelRoadState();
                            DebugLogger.i(LOG_TAG, "showBtnRoadName: " + statusa);
                            if (statusa == 1) {
                                if (positionCorrectAssistant.switchParallelRoad(1)) {
                                    reportResult(result, sessionId, STATUS_SUCCESS);
                                    EventBus.getDefault().post(new OpenLastNaviPageEvent());
                                    VoiceAssistManager.getInstance().closeVoiceAssistant(3);
                                } else {
                                    reportResultWithTts(result, sessionId, 2, result.actionFailTts);
                                }
                            } else if (statusa == 2) {
                                reportResultWithTts(result, sessionId, 3, result.actionSkipTts);
                            } else {
                                reportResultWithTts(result, sessionId, 3, VoiceAssistManager.getInstance().getNoParallelRoad());
                            }
                            break;
                        case 1:
                            // side_road mirrors main_road: it switches with 2 only from state 2
                            // and reports a skip from state 1.
                            int statusb = positionCorrectAssistant.getParallelRoadState();
                            DebugLogger.i(LOG_TAG, "showBtnRoadName: " + statusb);
                            if (statusb == 2) {
                                if (positionCorrectAssistant.switchParallelRoad(2)) {
                                    reportResult(result, sessionId, STATUS_SUCCESS);
                                    EventBus.getDefault().post(new OpenLastNaviPageEvent());
                                    VoiceAssistManager.getInstance().closeVoiceAssistant(3);
                                } else {
                                    reportResultWithTts(result, sessionId, 2, result.actionFailTts);
                                }
                            } else if (statusb == 1) {
                                reportResultWithTts(result, sessionId, 3, result.actionSkipTts);
                            } else {
                                reportResultWithTts(result, sessionId, 3, VoiceAssistManager.getInstance().getNoParallelRoad());
                            }
                            break;
                        case 2:
                            // auto_road switches with whichever state is current; for example,
                            // state 2 calls switchParallelRoad(2). Only a state other than 1 or 2
                            // gives the no-parallel-road text.
                            int statusc = positionCorrectAssistant.getParallelRoadState();
                            DebugLogger.i(LOG_TAG, "showBtnRoadName: " + statusc);
                            if (statusc == 1) {
                                if (positionCorrectAssistant.switchParallelRoad(1)) {
                                    reportResult(result, sessionId, STATUS_SUCCESS);
                                    EventBus.getDefault().post(new OpenLastNaviPageEvent());
                                    VoiceAssistManager.getInstance().closeVoiceAssistant(3);
                                } else {
                                    reportResultWithTts(result, sessionId, 2, result.actionFailTts);
                                }
                            } else if (statusc == 2) {
                                if (positionCorrectAssistant.switchParallelRoad(2)) {
                                    reportResult(result, sessionId, STATUS_SUCCESS);
                                    EventBus.getDefault().post(new OpenLastNaviPageEvent());
                                    VoiceAssistManager.getInstance().closeVoiceAssistant(3);
                                } else {
                                    reportResultWithTts(result, sessionId, 2, result.actionFailTts);
                                }
                            } else {
                                reportResultWithTts(result, sessionId, 3, VoiceAssistManager.getInstance().getNoParallelRoad());
                            }
                            break;
                        case 3:
                            // Bridge codes follow the parallel-road pattern with getBridgeState,
                            // switchBridgeRoad and getNoBridgeRoad; on_bridge switches with 1 only
                            // from state 1.
                            int statusd = positionCorrectAssistant.getBridgeState();
                            DebugLogger.i(LOG_TAG, "showBtnRoadName: " + statusd);
                            if (statusd == 1) {
                                if (positionCorrectAssistant.switchBridgeRoad(1)) {
                                    reportResult(result, sessionId, STATUS_SUCCESS);
                                    EventBus.getDefault().post(new OpenLastNaviPageEvent());
                                    VoiceAssistManager.getInstance().closeVoiceAssistant(3);
                                } else {
                                    reportResultWithTts(result, sessionId, 2, result.actionFailTts);
                                }
                            } else if (statusd == 2) {
                                reportResultWithTts(result, sessionId, 3, result.actionSkipTts);
                            } else {
                                reportResultWithTts(result, sessionId, 3, VoiceAssistManager.getInstance().getNoBridgeRoad());
                            }
                            break;
                        case 4:
                            // under_bridge switches with 2 only from state 2 and reports a skip
                            // from state 1.
                            int statuse = positionCorrectAssistant.getBridgeState();
                            DebugLogger.i(LOG_TAG, "showBtnRoadName: " + statuse);
                            if (statuse == 2) {
                                if (positionCorrectAssistant.switchBridgeRoad(2)) {
                                    reportResult(result, sessionId, STATUS_SUCCESS);
                                    EventBus.getDefault().post(new OpenLastNaviPageEvent());
                                    VoiceAssistManager.getInstance().closeVoiceAssistant(3);
                                } else {
                                    reportResultWithTts(result, sessionId, 2, result.actionFailTts);
                                }
                            } else if (statuse == 1) {
                                reportResultWithTts(result, sessionId, 3, result.actionSkipTts);
                            } else {
                                reportResultWithTts(result, sessionId, 3, VoiceAssistManager.getInstance().getNoBridgeRoad());
                            }
                            break;
                        case 5:
                            // auto_bridge passes the current state through; for example,
                            // clear_position "auto_bridge" with bridge state 2 calls
                            // switchBridgeRoad(2).
                            int statusf = positionCorrectAssistant.getBridgeState();
                            DebugLogger.i(LOG_TAG, "showBtnRoadName: " + statusf);
                            if (statusf == 1) {
                                if (positionCorrectAssistant.switchBridgeRoad(1)) {
                                    reportResult(result, sessionId, STATUS_SUCCESS);
                                    EventBus.getDefault().post(new OpenLastNaviPageEvent());
                                    VoiceAssistManager.getInstance().closeVoiceAssistant(3);
                                } else {
                                    reportResultWithTts(result, sessionId, 2, result.actionFailTts);
                                }
                            } else if (statusf == 2) {
                                if (positionCorrectAssistant.switchBridgeRoad(2)) {
                                    reportResult(result, sessionId, STATUS_SUCCESS);
                                    EventBus.getDefault().post(new OpenLastNaviPageEvent());
                                    VoiceAssistManager.getInstance().closeVoiceAssistant(3);
                                } else {
                                    reportResultWithTts(result, sessionId, 2, result.actionFailTts);
                                }
                            } else {
                                reportResultWithTts(result, sessionId, 3, VoiceAssistManager.getInstance().getNoBridgeRoad());
                            }
                            break;
                        default:
                            reportResultWithTts(result, sessionId, 3, result.actionFailTts);
                            break;
                    }
                } else {
                    DebugLogger.e(LOG_TAG, "parser action_Property fail");
                    reportResultWithTts(result, sessionId, 2, result.actionFailTts);
                }
                break;
            case "navi_view_switch":
                AssistantController viewSwitchAssistant = resolveSelfNavigationCallback(result, sessionId);
                if (viewSwitchAssistant == null) {
                    return;
                }
                NaviViewSwitch naviViewSwitch = JsonUtils.fromJson(result.action_Property, NaviViewSwitch.class);
                if (naviViewSwitch != null && !TextUtils.isEmpty(naviViewSwitch.view_angle)) {
                    // view_angle is forwarded as text, and the controller's return code goes
                    // through handleExeStatus like the other setters.
                    int angleStatus = viewSwitchAssistant.setViewAngle(context, naviViewSwitch.view_angle);
                    handleExeStatus(angleStatus, result, sessionId);
                } else {
                    DebugLogger.e(LOG_TAG, "parser action_Property fail");
                    reportResultWithTts(result, sessionId, 2, result.actionFailTts);
                }
                break;
        }
    }

    /**
     * Returns the home EndPoiSearcher only on main_page. Off that page the action is reported as
     * skipped (3). On the page but with no searcher available, it is reported as failed (2). After
     * a null, callers must not report again.
     */
    private static EndPoiSearcher resolveSelfDrivingCallback(ActionResult result, String sessionId) {
        String curPage = VoiceAssistManager.getInstance().getCurPage();
        if (!curPage.equals("main_page")) {
            DebugLogger.i(LOG_TAG, "not in self_driving_home");
            reportResultWithTts(result, sessionId, 3, result.actionSkipTts);
            return null;
        }
        EndPoiSearcher endPoiSearcher = VoiceAssistManager.getInstance().getSelfDrivingHome();
        if (endPoiSearcher == null) {
            DebugLogger.e(LOG_TAG, "getSelfDrivingCallback null");
            reportResultWithTts(result, sessionId, 2, result.actionFailTts);
            return null;
        }
        return endPoiSearcher;
    }

    /**
     * Returns the navigation controller only while isSelfNavigating. It reports a skip (3) when
     * not navigating and a failure (2) when no controller is available, so a null return means the
     * result is already reported.
     */
    private static AssistantController resolveSelfNavigationCallback(ActionResult result, String sessionId) {
        if (!VoiceAssistManager.getInstance().isSelfNavigating()) {
            DebugLogger.i(LOG_TAG, "not in self_navigation");
            reportResultWithTts(result, sessionId, 3, result.actionSkipTts);
            return null;
        }
        AssistantController assistantController = VoiceAssistManager.getInstance().getSelfNavigation();
        if (assistantController == null) {
            DebugLogger.e(LOG_TAG, "getSelfNavigationCallback null");
            reportResultWithTts(result, sessionId, 2, result.actionFailTts);
            return null;
        }
        return assistantController;
    }

    /**
     * Maps a setter's return code: 0 is success with actionSuccTts, 1 is skip with actionSkipTts,
     * 2 is failure with actionFailTts. Any other code is only logged, so neither statistics nor a
     * result event are sent.
     */
    private static void handleExeStatus(int exeStatus, ActionResult result, String sessionId) {
        DebugLogger.i(LOG_TAG, "exeStatus = " + exeStatus);
        switch (exeStatus) {
            case 0:
                reportResultWithTts(result, sessionId, STATUS_SUCCESS, result.actionSuccTts);
                break;
            case 1:
                reportResultWithTts(result, sessionId, 3, result.actionSkipTts);
                break;
            case 2:
                reportResultWithTts(result, sessionId, 2, result.actionFailTts);
                break;
        }
    }

    /**
     * Reports without speech: tts is null, so postResult skips playback and never reads the -1
     * mode and view status. Callers use it right before opening another page and closing the
     * assistant.
     */
    static void reportResult(ActionResult result, String sessionId, int status) {
        postResult(result, sessionId, status, null, -1, -1);
    }

    /**
     * Normal spoken report: mode 0 selects playTextWithCallback, which dismisses the current view,
     * and view status 3 goes to the play-complete callback.
     */
    private static void reportResultWithTts(ActionResult result, String sessionId, int status, String tts) {
        reportResultWithTtsMode(result, sessionId, status, tts, 0);
    }

    /**
     * Only ttsMode 1 takes the network-exception playback path; any other value plays normally
     * with view status 3.
     */
    private static void reportResultWithTtsMode(ActionResult result, String sessionId, int status, String tts, int ttsMode) {
        postResult(result, sessionId, status, tts, ttsMode, 3);
    }

    /**
     * Shared sink for every report. Steps run in order: statistics, then the ActionResultEvent,
     * then speech. A null or empty tts still sends statistics and the event but plays nothing.
     */
    private static void postResult(ActionResult result, String sessionId, int status, String tts, int ttsMode, int viewStatus) {
        if (result == null) {
            return;
        }
        // 统计action结果上报
        AssistantReporter.reportActionResult(sessionId, result.action, String.valueOf(status));
        EventBus.getDefault().post(new ActionResultEvent(result, status));
        if (!TextUtils.isEmpty(tts)) {
            if (ttsMode != 1) {
                playTextWithCallback(tts, null, viewStatus);
            } else {
                playNetExceptionText(tts);
            }
        }
    }

    /**
     * Dismisses the current assistant view before speaking. Both callback (which may be null) and
     * status are passed into TextPlayCompleteCallback. Package-visible, so callers outside this
     * class use it too.
     */
    static void playTextWithCallback(String text, VoiceTtsCallback callback, int status) {
        DebugLogger.i(LOG_TAG, "playText: " + text);
        VoiceAssistManager.getInstance().dismissCurrentView();
        TtsPlayer.speak(text, new TextPlayCompleteCallback(callback, status));
    }

    /**
     * Keeps the view but sets its text to EMPTY_TEXT, then speaks with
     * PlayTextNetExceptionCallback; neither a status nor a caller callback is passed.
     */
    private static void playNetExceptionText(String text) {
        DebugLogger.i(LOG_TAG, "playTextNetException: " + text);
        VoiceAssistManager.getInstance().setCurrentViewText(EMPTY_TEXT);
        TtsPlayer.speak(text, new PlayTextNetExceptionCallback());
    }

}
