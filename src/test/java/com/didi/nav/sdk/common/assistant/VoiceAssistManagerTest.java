/*
 * Drives the VoiceAssistManager singleton end to end through its SDK, with the speech engine, page
 * status, voice view and controllers all replaced by Fakes proxies. setUp installs the fake
 * engine, subscribes this class to the default EventBus and starts a session on main_page.
 * tearDown ends the session and resets the navigating flag so no state leaks into the next test.
 * act() simulates server decisions by handing a JSON action result to the current SDK. Outcomes
 * are read back from the tracked action event, the last spoken string and the events collected
 * from the bus.
 */
package com.didi.nav.sdk.common.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.didi.map.sdk.assistant.VoiceAssistant;
import com.didi.map.sdk.assistant.VoiceCompleteListener;
import com.didi.map.sdk.assistant.event.ActionResultEvent;
import com.didi.map.sdk.assistant.event.OpenLastNaviPageEvent;
import com.didi.map.sdk.assistant.event.OpenSugPageEvent;
import com.didi.map.sdk.assistant.event.TtsPlayCompleteEvent;
import com.didi.map.sdk.assistant.net.bubble.TextContent;
import com.didi.map.sdk.assistant.ui.VoiceTtsCallback;
import com.didi.nav.sdk.common.tts.TtsPlayer;
import com.didi.nav.sdk.common.util.DeviceInfo;
import com.didi.nav.sdk.common.voice.TtsManager;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VoiceAssistManagerTest {
    private final Fakes f = new Fakes();
    private final List<Object> events = new ArrayList<>();
    private Application app;
    private VoiceAssistManager m;
    private VoiceTtsCallback view;
    private AssistantStatus status;

    /**
     * Subscribing to Object receives every event posted on the bus, because EventBus delivers
     * along the type hierarchy by default.
     */
    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The engine must be set before start() so the greeting sound is captured in spoken.
        TtsManager.getInstance().setEngine(f.engine);
        EventBus.getDefault().register(this);
        view = f.of(VoiceTtsCallback.class);
        status = f.of(AssistantStatus.class);
        start();
    }

    private void start() {
        m = VoiceAssistManager.getInstance();
        m.initVoiceAssist(app, "u1", "39.9", "116.4", "1", "zh");
        m.setCurPage("main_page", status);
        // The true flag makes attaching the view play the activation sound.
        m.setDidiVoiceViewPresenter("main_page", view, true, f.of(VoiceCompleteListener.class));
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        VoiceAssistManager.getInstance().quitSelfDrivingHome();
        DeviceInfo.setNavigating(false);
    }

    private void act(String action, String property) {
        Map<String, String> r = new HashMap<>();
        r.put("action", action);
        // A null property is left out of the JSON, since Gson skips null fields by default.
        r.put("action_Property", property);
        r.put("actionSuccTts", "好的");
        r.put("actionFailTts", "失败");
        r.put("actionSkipTts", "跳过");
        // Every act sends the same three reply texts, so the last spoken string shows which reply
        // was chosen: 好的 on success, 失败 on failure, 跳过 on skip, unless a branch speaks its own
        // text.
        VoiceAssistant.current().onActionResult(new Gson().toJson(r));
    }

    /** The status reported for the last action and what was said last. */
    private void assertOutcome(String result, String said) {
        assertEquals(result, Fakes.last("action").get("action_result"));
        assertEquals(said, f.spoken.get(f.spoken.size() - 1));
        assertTrue(posted(ActionResultEvent.class));
    }

    private boolean posted(Class<?> type) {
        for (Object e : events) if (type.isInstance(e)) return true;
        return false;
    }

    @Test
    public void sessionCountsScenesAndTearsDownWithTheLast() {
        VoiceAssistant sdk = VoiceAssistant.current();
        assertTrue(m.isInitialized() && m.hasActiveScene());
        // A second init keeps the existing SDK instance rather than creating a new one.
        m.initVoiceAssist(app, "u2", "0", "0", "2", "en");
        assertSame(sdk, VoiceAssistant.current());
        m.openSelfNavigation(f.of(AssistantController.class));
        assertTrue(sdk.isSelfNavigation() && m.isSelfNavigating());
        m.quitSelfNavigation();
        // After one quit the session is still alive.
        assertTrue(m.isInitialized() && m.hasActiveScene());
        assertSame(m, VoiceAssistManager.getInstance());
        m.quitSelfNavigation();
        // The second quit ends the session: the SDK is cleared and getInstance hands out a new
        // manager.
        assertFalse(m.hasActiveScene() || m.isInitialized());
        assertNull(VoiceAssistant.current());
        assertNotSame(m, VoiceAssistManager.getInstance());
    }

    @Test
    public void pauseReportsOnceResumeReopensCloseTwoStopsWithSound() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        m.pauseVoiceAssistant("main_page");
        // Pausing the page closes the assistant with method 4.
        assertEquals("4", Fakes.last("close").get("method"));
        int tracked = com.didichuxing.omega.sdk.init.OmegaSDK.getEvents().size();
        m.pauseVoiceAssistant("main_page");
        // A second pause of the same page tracks nothing new.
        assertEquals(tracked, com.didichuxing.omega.sdk.init.OmegaSDK.getEvents().size());
        m.clickOpenVoiceAssistant();
        // While the page is paused a tap does not start listening; after resume it does.
        assertFalse(m.isListening());
        m.resumeVoiceAssistant("main_page");
        m.clickOpenVoiceAssistant();
        assertTrue(m.isListening());
        m.closeVoiceAssistant(1);
        assertEquals("1", Fakes.last("close").get("method"));
        // Close method 1 leaves listening on, while method 2 turns it off and plays the quit
        // sound.
        assertTrue(m.isListening());
        m.closeVoiceAssistant(2);
        assertEquals("2", Fakes.last("close").get("method"));
        assertFalse(m.isListening());
        assertEquals("navi/voiceassist_quit.wav", f.spoken.get(f.spoken.size() - 1));
    }

    @Test
    public void attachedViewGreetsWithSoundOrWelcomeText() {
        // The activation sound was played during setUp, and the fake fired its PlayDoneListener,
        // which shows up as onPlayDone.
        assertEquals("navi/voiceassist_activation.m4a", f.spoken.get(0));
        assertTrue(f.calls.contains("onPlayDone"));
        m.setDidiVoiceViewPresenter("main_page", view, false, f.of(VoiceCompleteListener.class));
        // Attaching with the flag false speaks the welcome text instead of the sound.
        assertEquals(VoiceAssistant.current().getWelcomeText(), f.spoken.get(1));
        assertTrue(f.calls.contains("setView[null]"));
        m.setDidiVoiceViewPresenter("nav_page", view, true, f.of(VoiceCompleteListener.class));
        m.updateViewState("nav_page", 7);
        // updateViewState reaches the view attached for the named page.
        assertTrue(f.calls.contains("updateState[7]"));
    }

    @Test
    public void activationAndQuitSoundsPlayFromTheAssets() {
        List<String> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source.toString());
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
        // With a null engine and init, sounds go through the media player, whose data sources the
        // shadow records; each is reported as 300 ms long.
        TtsManager.getInstance().setEngine(null);
        TtsManager.getInstance().init(app);
        m.setDidiVoiceViewPresenter("main_page", view, true, f.of(VoiceCompleteListener.class));
        m.closeVoiceAssistant(2);
        // Exactly two sources are played: the activation sound on attach and the quit sound on
        // close 2.
        assertEquals(played.toString(), 2, played.size());
    }

    @Test
    public void sdkCallbacksReachTheCurrentPage() {
        f.answers.put("getDriverId", "d7");
        f.answers.put("getCurrentPageId", "p1");
        VoiceAssistant sdk = VoiceAssistant.current();
        sdk.openAssistant();
        // Without the record permission, opening disables the assistant.
        assertTrue(f.calls.contains("setAssistantEnabled[false]"));
        assertFalse(m.isEnabled());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        sdk.openAssistant();
        assertTrue(f.calls.contains("setAssistantEnabled[true]") && m.isEnabled());
        Map<String, Object> active = Fakes.last("active");
        assertEquals("d7", active.get("driver_id"));
        assertEquals("p1", active.get("pageid"));
        assertEquals("2", active.get("method"));
        // The session id starts with android: followed by the current page id.
        assertTrue(((String) active.get("session_id")).startsWith("android:p1"));
        assertTrue(f.calls.contains("onReadyToListen") && m.isListening());
        sdk.onSpeech("去机场", 0.5f);
        assertTrue(f.calls.contains("showText[去机场]") && f.calls.contains("updateVolume[0.5]"));
        act("ignore", null);
        assertTrue(f.calls.contains("showThinkingIntent[ignore]"));
        // The log line for the action ends with the same session id that the active event carried.
        assertTrue(ShadowLog.getLogsForTag("voas_VoiceManager").stream().anyMatch(l -> l.msg.endsWith("sid:" + active.get("session_id"))));
        assertEquals(active.get("session_id"), Fakes.last("action").get("session_id"));
        sdk.stop();
        // sdk.stop closes the view with reason 3.
        assertTrue(f.calls.contains("close[3]"));
    }

    @Test
    public void homeIntentsSearchAddAndStartNavigation() {
        m.openSelfDrivingHome(f.of(EndPoiSearcher.class));
        f.answers.put("searchSuggestions", true);
        f.answers.put("suggestions", Collections.singletonList(new SuggestionEntity(null)));
        act("sug_func_start", "{\"sug_query\":\"机场\"}");
        // A query with a non-empty suggestion list succeeds, opens the suggestion page and closes
        // the assistant with method 3.
        assertEquals("1", Fakes.last("action").get("action_result"));
        assertTrue(posted(OpenSugPageEvent.class));
        assertEquals("3", Fakes.last("close").get("method"));
        f.answers.put("suggestions", Collections.emptyList());
        act("sug_func_start", "{\"sug_query\":\"机场\"}");
        // An empty list, or a property without sug_query, fails with result 2.
        assertOutcome("2", "失败");
        act("sug_func_start", "{}");
        assertOutcome("2", "失败");
        f.answers.put("addEndPoi", true);
        act("sug_exa_func_start", "{\"end_poi\":{\"base_info\":{\"lat\":40.08,\"lng\":116.6}}}");
        assertOutcome("1", "好的");
        f.answers.put("startNavigation", true);
        act("navi_poi_func_start", "{\"end_poi\":{\"base_info\":{\"lat\":40.08}}}");
        // This end POI has only a latitude; the test checks only that the event opening the last
        // navigation page is posted.
        assertTrue(posted(OpenLastNaviPageEvent.class));
        f.answers.put("setTrafficEnabled", 1);
        act("navi_traffic_on", null);
        assertTrue(f.calls.contains("setTrafficEnabled[true]"));
        // setTrafficEnabled is still called with true, yet in the home scene the result is 3 with
        // the skip text.
        assertOutcome("3", "跳过");
        m.setCurPage("sug_page", status);
        act("navi_func_start", null);
        // On sug_page the navigation start intent is skipped.
        assertOutcome("3", "跳过");
        act("navi_traffic_off", null);
        // The action event carries the action name as action_id.
        assertEquals("navi_traffic_off", Fakes.last("action").get("action_id"));
    }

    @Test
    public void navigationIntentsAnswerFromTheController() {
        m.openSelfNavigation(f.of(AssistantController.class));
        f.answers.put("getEtaText", "25 分钟");
        f.answers.put("getEdaText", "3.2 公里");
        act("eta_func_start", "{\"eta_format\":\"预计{eta_time}后到达\"}");
        // The controller text replaces the placeholder with its space removed, so "25 分钟" gives
        // "预计25分钟后到达".
        assertOutcome("1", "预计25分钟后到达");
        act("eda_func_start", "{\"eda_format\":\"还有{eda_distance}\"}");
        assertOutcome("1", "还有3.2公里");
        act("navi_voice_on", null);
        assertOutcome("1", "好的");
        f.answers.put("setTrafficEnabled", 2);
        act("navi_traffic_off", null);
        // A controller answer of 2 becomes result 2 with the fail text.
        assertOutcome("2", "失败");
        f.answers.put("setNaviMode", 1);
        act("navi_mode_switch", "{\"navi_mode\":\"night\"}");
        // With setNaviMode answering 1, the mode switch ends in result 3.
        assertOutcome("3", "跳过");
        act("navi_view_full", null);
        assertTrue(f.calls.contains("setMode[1]"));
        assertOutcome("1", "好的");
        act("navi_view_part", null);
        assertOutcome("3", "跳过");
        act("navi_view_switch", "{\"view_angle\":\"north\"}");
        // The view angle is passed on together with the application context.
        assertTrue(f.calls.contains("setViewAngle[" + app + ", north]"));
        f.answers.put("getNextBroadcast", "前方右转");
        act("navi_broadcast_next", null);
        assertOutcome("1", "前方右转");
        act("navi_func_stop", null);
        // Stopping navigation calls the controller and posts the event that opens the last
        // navigation page.
        assertTrue(f.calls.contains("stopNavigation") && posted(OpenLastNaviPageEvent.class));
    }

    @Test
    public void positionCorrectionUsesRoadStateAndToggleTexts() {
        // The toggle supplies the spoken texts for when no parallel road or bridge is available.
        app.getSharedPreferences("apollo_toggles", 0).edit().putString("map_navi_hmi_didi_assistant",
                "{\"allow\":true,\"params\":{\"no_parallelroad\":\"无辅路\",\"no_bridgeroad\":\"无桥\"}}").commit();
        // The session is restarted after the toggle is written, before these intents run.
        m.quitSelfDrivingHome();
        start();
        m.openSelfNavigation(f.of(AssistantController.class));
        f.answers.put("getParallelRoadState", 1);
        f.answers.put("switchParallelRoad", true);
        act("navi_position_correct", "{\"clear_position\":\"main_road\"}");
        // With parallel road state 1, asking for the main road switches and succeeds.
        assertEquals("1", Fakes.last("action").get("action_result"));
        act("navi_position_correct", "{\"clear_position\":\"side_road\"}");
        // Asking for the side road in the same state is skipped.
        assertOutcome("3", "跳过");
        f.answers.put("getParallelRoadState", 0);
        act("navi_position_correct", "{\"clear_position\":\"auto_road\"}");
        // In state 0 the toggle's no-parallel-road text is spoken instead of the skip text.
        assertOutcome("3", "无辅路");
        act("navi_position_correct", "{\"clear_position\":\"on_bridge\"}");
        assertOutcome("3", "无桥");
        f.answers.put("getBridgeState", 2);
        act("navi_position_correct", "{\"clear_position\":\"auto_bridge\"}");
        // auto_bridge passes bridge state 2 to the bridge switch and leaves the parallel road
        // alone.
        assertTrue(f.calls.contains("switchBridgeRoad[2]") && !f.calls.contains("switchParallelRoad[2]"));
        act("navi_position_correct", "{\"clear_position\":\"sky\"}");
        // An unknown position ends in result 3 but speaks the fail text.
        assertOutcome("3", "失败");
    }

    @Test
    public void endOfSpeechUpdatesViewShutdownNoNetworkAndUnknown() {
        // Callbacks now wait in pending, so effects tied to the end of speech can be checked both
        // before and after it.
        f.autoDone = false;
        act("shutdown", null);
        assertOutcome("1", "好的");
        // The view update for shutdown waits until the spoken reply finishes.
        assertFalse(f.calls.contains("updateState[1]"));
        f.pending.remove(0).onDone();
        assertTrue(f.calls.contains("updateState[1]") && posted(TtsPlayCompleteEvent.class));
        act("exception_net_unavailable", null);
        assertOutcome("3", "跳过");
        // With no network the view text is cleared at once, and the assistant closes with method 3
        // once the reply ends.
        assertTrue(f.calls.contains("setText[]"));
        f.pending.remove(0).onDone();
        assertEquals("3", Fakes.last("close").get("method"));
        act("foo", null);
        assertOutcome("3", "跳过");
        act("navi_func_stop", null);
        // Outside navigation the stop intent is skipped.
        assertOutcome("3", "跳过");
    }

    @Test
    public void speechWithoutCallbackIsDroppedWhileListeningInNavigation() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        m.clickOpenVoiceAssistant();
        DeviceInfo.setNavigating(true);
        int said = f.spoken.size();
        TtsPlayer.speak("前方右转");
        // While listening during navigation, the one-argument speak is dropped, but the overload
        // with an explicit null callback still speaks.
        assertEquals(said, f.spoken.size());
        TtsPlayer.speak("前方右转", null);
        assertEquals("前方右转", f.spoken.get(said));
        m.closeVoiceAssistant(2);
        TtsPlayer.speak("左转");
        // After close 2 the one-argument speak is heard again.
        assertEquals("左转", f.spoken.get(f.spoken.size() - 1));
    }

    @Test
    public void bubbleColoursEachAttributeRange() {
        TextContent content = new Gson().fromJson(
                "{\"text\":\"去首都机场\",\"attributes\":[{\"location\":1,\"length\":4,\"color\":\"#FF0000\"}]}", TextContent.class);
        SpannableStringBuilder text = m.buildBubbleContents(content);
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.RED, span.getForegroundColor());
        // location 1 with length 4 gives the span [1, 5); content with no text yields null.
        assertEquals(1, text.getSpanStart(span));
        assertEquals(5, text.getSpanEnd(span));
        assertNull(m.buildBubbleContents(new TextContent()));
    }

    @Test
    public void guideBubbleShowsOnceADayUntilUsed() {
        // Without the guide toggle the bubble is not offered.
        assertFalse(m.shouldShowNavGuideBubble(app));
        app.getSharedPreferences("apollo_toggles", 0).edit()
                .putString("map_hmi_didi_assistant_guide", "{\"allow\":true}").commit();
        assertTrue(m.shouldShowNavGuideBubble(app));
        m.setLastShowGuideTime(app, System.currentTimeMillis());
        // A show stamped now hides the bubble, while one two days old lets it show again.
        assertFalse(m.shouldShowNavGuideBubble(app));
        m.setLastShowGuideTime(app, System.currentTimeMillis() - 2 * 86400000L);
        assertTrue(m.shouldShowNavGuideBubble(app));
        m.showGuideBubbleInNav();
        // The show and click events carry the user id passed to initVoiceAssist as driver_id.
        assertEquals("u1", Fakes.last("guidenon_sw").get("driver_id"));
        m.onGuideBubbleClicked();
        assertEquals("u1", Fakes.last("guidenon_ck").get("driver_id"));
        m.setGuideBubbleUsed(app, true);
        // Once marked as used, the bubble is not offered even when enough time has passed.
        assertFalse(m.shouldShowNavGuideBubble(app));
    }

    @Test
    public void sdkLogGoesToTheAppLogger() {
        VoiceAssistant.log("sdk_tag", "hello");
        assertEquals("hello", ShadowLog.getLogsForTag("sdk_tag").get(0).msg);
        // SDK log lines go to the Android log at DEBUG under the given tag.
        assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("sdk_tag").get(0).type);
    }
}
