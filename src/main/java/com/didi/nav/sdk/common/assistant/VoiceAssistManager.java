/*
 * Keeps one app-wide voice-assistant session for navigation pages. initVoiceAssist builds the
 * VoiceAssistant, hands it providers and listeners that receive this manager, and opens the
 * self-driving-home scene. The open/quit scene methods keep a scene counter, and when it falls to
 * zero they release the assistant and drop the singleton. Pages register TTS-backed views under a
 * page key, and the view methods act on the view stored for curPage. The remaining methods store
 * origin and destination, build colored bubble text, and decide from remote toggles and per-user
 * storage whether to show the guide bubble.
 */
package com.didi.nav.sdk.common.assistant;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.didi.map.outer.model.LatLng;
import com.didi.map.sdk.assistant.AssistantListener;
import com.didi.map.sdk.assistant.VoiceAssistConfig;
import com.didi.map.sdk.assistant.VoiceAssistant;
import com.didi.map.sdk.assistant.VoiceCompleteListener;
import com.didi.map.sdk.assistant.VoiceViewFactory;
import com.didi.map.sdk.assistant.net.bubble.TextAttribute;
import com.didi.map.sdk.assistant.net.bubble.TextContent;
import com.didi.map.sdk.assistant.state.State;
import com.didi.map.sdk.assistant.ui.VoiceTtsCallback;
import com.didi.nav.sdk.common.model.VoiceEvent;
import com.didi.nav.sdk.common.tts.TtsPlayer;
import com.didi.nav.sdk.common.util.AssistantUtil;
import com.didi.nav.sdk.common.util.DebugLogger;
import com.didi.nav.sdk.common.util.GuideBubbleStore;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.Toggle;
import com.didichuxing.apollo.sdk.ToggleParams;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.HashMap;

/**
 * Singleton whose state is shared by every caller. The singleton and both maps are discarded by
 * resetState, so references held past a teardown point at an object whose view maps are null.
 */
public class VoiceAssistManager {
    private static final String TAG = "voas_VoiceManager";
    public static final String VOICE_PREFIX = "voas_";

    // Number of currently open voice scenes (self-driving home and self navigation)
    private int sceneCount;
    /**
     * Read through isEnabled; no method in this class assigns it.
     */
    boolean enabled;
    private VoiceAssistant assistant;
    private boolean initialized;
    private EndPoiSearcher selfDrivingHome;
    private AssistantController selfNavigationScene;
    private String mUserId;
    private boolean selfNavigating;

    /**
     * Package-visible session data; the providers built in initVoiceAssist receive this manager
     * rather than copies of these fields.
     */
    String bubbleText = "";
    String sceneId = "";
    RpcPoiBaseInfo originPoi;
    RpcPoiBaseInfo destinationPoi;
    String curPage = "none";
    /**
     * Keyed by page tag. Putting the same tag twice replaces the earlier entry, and both maps
     * become null after resetState, which is why every access checks them for null.
     */
    HashMap<String, AssistantStatus> presenters = new HashMap<>();
    HashMap<String, VoiceTtsCallback> pageViews = new HashMap<>();

    /**
     * Both stay null when the toggle is off, so their getters return null rather than an empty
     * string in that case.
     */
    private String noParallelRoad;
    private String noBridgeRoad;

    /**
     * Reads the remote toggle once per instance. After resetState clears the singleton, the next
     * getInstance builds a new manager and reads the toggle again.
     */
    private VoiceAssistManager() {
        Toggle toggle = Apollo.getToggle("map_navi_hmi_didi_assistant");
        if (toggle.allow()) {
            ToggleParams params = toggle.getParams();
            noParallelRoad = (String) params.getValue("no_parallelroad", (Object) "");
            noBridgeRoad = (String) params.getValue("no_bridgeroad", (Object) "");
            DebugLogger.info(TAG, "voice_no_parallelroad:" + noParallelRoad);
            DebugLogger.info(TAG, "voice_no_bridgeroad:" + noBridgeRoad);
        }
    }

    private static VoiceAssistManager instance;

    /**
     * Double-checked creation: the unlocked check skips the lock once an instance exists, and the
     * locked check stops two threads that both saw null from creating two managers.
     */
    public static VoiceAssistManager getInstance() {
        if (instance == null) {
            synchronized (VoiceAssistManager.class) {
                if (instance == null) {
                    instance = new VoiceAssistManager();
                }
            }
        }
        return instance;
    }

    /**
     * Repeated calls while initialized return early, so the scene count is raised only once per
     * initialization. For example, init, init gives sceneCount 1, not 2.
     */
    public void initVoiceAssist(Context context, String userId,
                                String selfLat, String selfLng, String cityId, String language) {
        if (initialized) {
            DebugLogger.info(TAG, "alrady:initVoiceassist");
            return;
        }
        DebugLogger.info(TAG, "doing:initVoiceassist");
        Context applicationContext = context.getApplicationContext();
        this.mUserId = userId;
        // Counts the self-driving-home scene, so a later quitSelfNavigation cannot take the count
        // to zero on its own while this scene is open.
        openSelfDrivingHome(AssistantUtil.createSelfDrivingHome(applicationContext));

        // A previous assistant still exists after quitVoiceAssist, which only clears the flag; it
        // is released before being replaced.
        if (assistant != null) {
            assistant.release();
        }
        VoiceAssistConfig voiceAssistConfig = new VoiceAssistConfig();
        voiceAssistConfig.type = "2";
        voiceAssistConfig.bizId = cityId;
        voiceAssistConfig.extra = language;

        assistant = VoiceAssistant.create(applicationContext.getApplicationContext());
        // SessionInfoProvider receives the value curPage holds at this moment, since Java passes
        // the string reference, not the field. Later setCurPage calls do not change what this
        // provider was given.
        assistant.setActionResultListener(new ActionResultListener(this, applicationContext))
                .setProviders(new SessionInfoProvider(this, userId, curPage, "android"),
                        new SceneIdProvider(this))
                .setPoiInfoProvider(new PoiInfoProvider(this))
                .init(voiceAssistConfig, new VoiceManagerViewCallback(this));
        initialized = true;
    }

    /**
     * Registers the view under the curPage argument, not the field. The non-forced path asks the
     * assistant for welcome text, so initVoiceAssist must run first. After resetState pageViews is
     * null, so nothing is registered and nothing is spoken.
     */
    public void setDidiVoiceViewPresenter(String curPage, VoiceTtsCallback callback, boolean isForceOpen, VoiceCompleteListener ttsCompleteListener) {
        DebugLogger.info(TAG, "setDidiVoiceViewPresenter:" + curPage + ", manual:" + isForceOpen);
        if (pageViews != null) {
            callback.setView(VoiceViewFactory.getInstance().getView(curPage));
            pageViews.put(curPage, callback);

            VoiceEvent speakMessage;
            // A manual open plays a bundled activation sound with empty text; otherwise the
            // assistant's welcome text is spoken. Both finish through PlayDoneCallback, which also
            // receives the caller's listener.
            if (isForceOpen) {
                speakMessage = new VoiceEvent(0, "", "navi/voiceassist_activation.m4a", "");
            } else {
                String welcomeText = assistant.getWelcomeText();
                speakMessage = new VoiceEvent(0, welcomeText, "", "");
            }
            TtsPlayer.speak(speakMessage, new PlayDoneCallback(this, ttsCompleteListener));
        }
    }

    public void clickOpenVoiceAssistant() {
        DebugLogger.info(TAG, "clickOpenVoiceAssistant");
        if (assistant != null) {
            assistant.openAssistant();
        }
    }

    /**
     * The view removed is the one under the curPage field; quitPage is only logged. The close
     * report with code 4 is sent only when such a view existed.
     */
    public void pauseVoiceAssistant(String quitPage) {
        DebugLogger.info(TAG, "pauseVoiceAssistant:" + quitPage);
        if (assistant != null) {
            assistant.pause();
        }
        if (pageViews != null && pageViews.get(curPage) != null) {
            AssistantReporter.reportClose(sceneId, 4);
            pageViews.remove(curPage);
        }
    }

    public void resumeVoiceAssistant(String curPage) {
        DebugLogger.info(TAG, "resumeVoiceAssistant:" + curPage);
        if (assistant != null) {
            assistant.resume();
        }
    }

    /**
     * Only type 2 stops the assistant and plays the quit sound. Every type, 2 included, is
     * reported with the current sceneId.
     */
    public void closeVoiceAssistant(int closeType) {
        DebugLogger.info(TAG, "closeVoiceAssistant:" + closeType);
        if (closeType == 2) {
            if (assistant != null) {
                assistant.stop();
            }
            TtsPlayer.speak(new VoiceEvent(0, "", "navi/voiceassist_quit.wav", ""), null);
        }
        AssistantReporter.reportClose(sceneId, closeType);
    }

    public void dismissCurrentView() {
        if (pageViews != null && pageViews.get(curPage) != null) {
            pageViews.get(curPage).dismiss();
        }
    }

    public void setCurrentViewText(String text) {
        if (pageViews != null && pageViews.get(curPage) != null) {
            pageViews.get(curPage).setText(text);
        }
    }

    public void updateCurrentViewState(int state) {
        updateViewState(curPage, state);
    }

    public void updateViewState(String pageTag, int state) {
        if (pageViews != null && pageViews.get(pageTag) != null) {
            pageViews.get(pageTag).updateState(state);
        }
    }

    /**
     * An explicit callback wins; with null the state goes to whatever view is stored for curPage,
     * if any.
     */
    public void updateGivenView(VoiceTtsCallback callback, int state) {
        if (callback != null) {
            callback.updateState(state);
        } else {
            updateViewState(curPage, state);
        }
    }

    /**
     * Keeps the assistant reference, so isListening and clickOpenVoiceAssistant still reach the
     * released object until a new init replaces it.
     */
    public void quitVoiceAssist() {
        DebugLogger.info(TAG, "quitVoiceassist");
        if (assistant != null) {
            assistant.release();
        }
        initialized = false;
    }

    public void openSelfDrivingHome(EndPoiSearcher home) {
        this.selfDrivingHome = home;
        sceneCount++;
        DebugLogger.info(TAG, "openSelfDrivingHome:mVoiceSceneCount:" + sceneCount);
    }

    /**
     * Tears everything down whatever the count is, even with a self-navigation scene still open.
     */
    public void quitSelfDrivingHome() {
        DebugLogger.info(TAG, "quitSelfDrivingHome:mVoiceSceneCount:" + sceneCount);
        quitVoiceAssist();
        resetState();
        sceneCount = 0;
    }

    /**
     * Clearing instance makes getInstance create a fresh manager. This object stays usable, but
     * its view and presenter methods then do nothing because the maps are null.
     */
    private void resetState() {
        instance = null;
        if (presenters != null) {
            presenters.clear();
            presenters = null;
        }
        if (pageViews != null) {
            pageViews.clear();
            pageViews = null;
        }
        if (null != selfDrivingHome) {
            selfDrivingHome = null;
        }
        if (null != selfNavigationScene) {
            selfNavigationScene = null;
        }
    }

    /**
     * Example: home opened (1), navigation opened (2), navigation quit gives 1 and keeps the
     * assistant. Navigation opened and quit with no home open gives 0 and a full teardown. A count
     * below zero is clamped back to 0.
     */
    public void quitSelfNavigation() {
        sceneCount--;
        DebugLogger.info(TAG, "quitSelfNavigation:mVoiceSceneCount:" + sceneCount);
        selfNavigationScene = null;
        selfNavigating = false;
        if (sceneCount <= 0) {
            sceneCount = 0;
            quitVoiceAssist();
            resetState();
        }
    }

    public void openSelfNavigation(AssistantController controller) {
        sceneCount++;
        DebugLogger.info(TAG, "openSelfNavigation:mVoiceSceneCount:" + sceneCount);
        selfNavigationScene = controller;
        selfNavigating = true;
        if (assistant != null) {
            assistant.enterSelfNavigation();
        }
    }

    /**
     * The current page changes even after resetState; only the status record is skipped then.
     */
    public void setCurPage(String curPage, AssistantStatus status) {
        DebugLogger.info(TAG, "setCurPage:" + curPage);
        this.curPage = curPage;
        if (presenters != null) {
            presenters.put(curPage, status);
        }
    }

    public AssistantController getSelfNavigation() {
        return selfNavigationScene;
    }

    public EndPoiSearcher getSelfDrivingHome() {
        return selfDrivingHome;
    }

    /**
     * Null input is ignored. The existing object is reused and its coordinates are overwritten on
     * every call.
     */
    public void setOrigin(LatLng latLng) {
        if (latLng == null) {
            return;
        }
        if (originPoi == null) {
            originPoi = new RpcPoiBaseInfo();
        }
        originPoi.lat = latLng.latitude;
        originPoi.lng = latLng.longitude;
    }

    /**
     * Coordinates are written only when the destination object is first created. Later calls leave
     * an existing destination, including one set by setDestinationPoi, unchanged.
     */
    public void setDestination(LatLng latLng) {
        if (latLng == null) {
            return;
        }
        if (destinationPoi == null) {
            destinationPoi = new RpcPoiBaseInfo();
            destinationPoi.lat = latLng.latitude;
            destinationPoi.lng = latLng.longitude;
        }
    }

    public void setDestinationPoi(RpcPoiBaseInfo poiInfo) {
        this.destinationPoi = poiInfo;
    }

    public void setAssistantListener(AssistantListener assistantListener) {
        if (assistant != null) {
            assistant.setListener(assistantListener);
        }
    }

    /**
     * Returns null for absent or empty text, so callers must handle null. Each attribute colors
     * the range from location to location+length; with text "Go to A", location 6 and length 1
     * color only "A". Color.parseColor throws on a color string it cannot parse, and setSpan
     * throws if the range runs past the text.
     */
    public SpannableStringBuilder buildBubbleContents(TextContent textContent) {
        if (textContent == null || TextUtils.isEmpty(textContent.text)) {
            DebugLogger.warn(TAG, "getBubbleContents null");
            return null;
        }
        DebugLogger.info(TAG, "getBubbleContents:" + textContent.text +
                ", " + textContent.attributes);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textContent.text);
        if (textContent.attributes != null) {
            for (int i = 0; i < textContent.attributes.size(); i++) {
                TextAttribute textAttribute = textContent.attributes.get(i);
                if (textAttribute != null) {
                    DebugLogger.debug(TAG, "textAttribute.location = "
                            + textAttribute.location
                            + ", textAttribute.length = "
                            + textAttribute.length
                            + ", textAttribute.color = "
                            + textAttribute.color);
                    int color = Color.parseColor(textAttribute.color);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(color),
                            textAttribute.location, textAttribute.location + textAttribute.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableStringBuilder;
    }

    public String getCurPage() {
        return curPage;
    }

    public boolean hasActiveScene() {
        return sceneCount > 0;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isSelfNavigating() {
        return selfNavigating;
    }

    public String getNoParallelRoad() {
        return noParallelRoad;
    }

    public String getNoBridgeRoad() {
        return noBridgeRoad;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Treats ready-to-listen, listening and text-sent as listening; any other state, or no
     * assistant, gives false.
     */
    public boolean isListening() {
        return assistant != null &&
                (
                        assistant.getState() == State.READYTOLISTEN ||
                                assistant.getState() == State.LISTENING ||
                                assistant.getState() == State.SENTTEXT
                );
    }

    /**
     * The time is stored per user, so it needs both a context and the user id from
     * initVoiceAssist.
     */
    public void setLastShowGuideTime(Context context, long lastShowTime) {
        if (context == null) {
            DebugLogger.warn(TAG, "setSelfNavLastShowVoiceGuideTime failed for context is null");
            return;
        }
        if (TextUtils.isEmpty(mUserId)) {
            DebugLogger.warn(TAG, "setSelfNavLastShowVoiceGuideTime failed for mUserId is null");
            return;
        }
        GuideBubbleStore.getInstance(context).setLastShowTime(mUserId, lastShowTime);
    }

    /**
     * Checks run in order and the first failure returns false: context, user id, remote toggle,
     * whether the user has used the assistant, whether it was shown today, then the scene. A
     * stored time of 0 skips the same-day check, as when the bubble was never shown.
     */
    public boolean shouldShowNavGuideBubble(Context context) {
        if (context == null) {
            DebugLogger.warn(TAG, "shouldShowNavGuideBubble return false for context is null");
            return false;
        }
        if (TextUtils.isEmpty(mUserId)) {
            DebugLogger.warn(TAG, "shouldShowNavGuideBubble return false for mUserId is null");
            return false;
        }

        Toggle toggle = Apollo.getToggle("map_hmi_didi_assistant_guide");
        if (toggle == null || !toggle.allow()) {
            DebugLogger.warn(TAG, "shouldShowNavGuideBubble return false for Apollo");
            return false;
        }

        if (GuideBubbleStore.getInstance(context).isUsedVoiceAssist(mUserId)) {
            DebugLogger.info(TAG, "shouldShowNavGuideBubble return false for isUsedVoiceassist");
            return false;
        }

        long lastShowTime = GuideBubbleStore.getInstance(context).getLastShowTime(mUserId);
        if (lastShowTime > 0 && AssistantUtil.isSameDay(lastShowTime)) {
            DebugLogger.info(TAG, "shouldShowNavGuideBubble return false for today have show");
            return false;
        }

        // selfDrivingHome is set by every initVoiceAssist and cleared only by resetState, so after
        // an init this returns false until a teardown.
        if (selfDrivingHome != null) {
            DebugLogger.info(TAG, "shouldShowNavGuideBubble return false for current is self driving ");
            return false;
        }
        return true;
    }

    /**
     * Only reports the show event; the show time is recorded separately through
     * setLastShowGuideTime.
     */
    public void showGuideBubbleInNav() {
        if (TextUtils.isEmpty(mUserId)) {
            DebugLogger.warn(TAG, "VAGuideBubbleInNavShow failed for mUserId is null");
            return;
        }
        AssistantReporter.reportGuideNonShow(mUserId);
    }

    public void onGuideBubbleClicked() {
        if (TextUtils.isEmpty(mUserId)) {
            DebugLogger.warn(TAG, "VAGuideBubbleInNavClicked failed for mUserId is null");
            return;
        }
        AssistantReporter.reportGuideNonClick(mUserId);
    }

    /**
     * Once stored as true, shouldShowNavGuideBubble returns false for this user.
     */
    public void setGuideBubbleUsed(Context context, boolean isUsed) {
        if (TextUtils.isEmpty(mUserId)) {
            DebugLogger.warn(TAG, "VAGuideBubbleInNavClicked failed for mUserId is null");
            return;
        }
        GuideBubbleStore.getInstance(context).setUsed(mUserId, isUsed);
    }
}
