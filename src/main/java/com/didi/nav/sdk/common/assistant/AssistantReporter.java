/*
 * Sends assistant analytics events through EventTracker: popup, guide, panel show, activation,
 * action result and close. Each static method names one event, adds its string fields, and calls
 * report right away, so nothing is kept between calls. Location-bearing events format the position
 * with formatLocation, and a null location is sent as an empty string. reportClose also writes a
 * debug log line before reporting.
 */
package com.didi.nav.sdk.common.assistant;

import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.utils.DebugLogger;
import com.didi.nav.sdk.common.utils.EventTracker;

public class AssistantReporter {

    private static final String LOG_TAG = "voas_AssistantOmega";

    public static final String STATE_ENABLED = "1";

    public static final String STATE_DISABLED = "2";

    /**
     * Popup, guide and panel events share the same location and driver_id fields, and the guide
     * and panel events add one extra field each.
     */
    public static void reportPopupShow(LatLng loc, String driverId) {
        EventTracker.event("driver_navi_hmi_didi_assistant_popup_sw")
                .put("location", formatLocation(loc))
                .put("driver_id", driverId)
                .report();
    }

    public static void reportPopupClick(LatLng loc, String driverId) {
        EventTracker.event("driver_navi_hmi_didi_assistant_popup_ck")
                .put("location", formatLocation(loc))
                .put("driver_id", driverId)
                .report();
    }

    public static void reportPopupClose(LatLng loc, String driverId) {
        EventTracker.event("driver_navi_hmi_didi_assistant_popup_close")
                .put("location", formatLocation(loc))
                .put("driver_id", driverId)
                .report();
    }

    public static void reportGuideShow(LatLng loc, String driverId, String text) {
        EventTracker.event("driver_navi_hmi_didi_assistant_guide_sw")
                .put("location", formatLocation(loc))
                .put("driver_id", driverId)
                .put("text", text)
                .report();
    }

    public static void reportGuideClick(LatLng loc, String driverId, String text) {
        EventTracker.event("driver_navi_hmi_didi_assistant_guide_ck")
                .put("location", formatLocation(loc))
                .put("driver_id", driverId)
                .put("text", text)
                .report();
    }

    public static void reportAssistantShow(LatLng loc, String driverId, String pageId) {
        EventTracker.event("driver_navi_hmi_didi_assistant_sw")
                .put("location", formatLocation(loc))
                .put("driver_id", driverId)
                .put("pageid", pageId)
                .report();
    }

    /**
     * The action argument is sent under the key "method", not "action", and session_id links this
     * event to later action and close events.
     */
    public static void reportActiveEvent(LatLng loc, String driverId, String pageId,
                                          String action, String sessionId) {
        EventTracker.event("driver_navi_hmi_didi_assistant_active")
                .put("location", formatLocation(loc))
                .put("driver_id", driverId)
                .put("pageid", pageId)
                .put("method", action)
                .put("session_id", sessionId)
                .report();
    }

    /**
     * Carries no location or driver id, only the session and the action's id and outcome.
     */
    public static void reportActionResult(String sessionId, String actionId, String actionResult) {
        EventTracker.event("driver_navi_hmi_didi_assistant_action")
                .put("session_id", sessionId)
                .put("action_id", actionId)
                .put("action_result", actionResult)
                .report();
    }

    /**
     * The int method is sent as its decimal text through String.valueOf, so a method of 3 becomes
     * "3".
     */
    public static void reportClose(String sessionId, int method) {
        DebugLogger.info(LOG_TAG, "didiAssistantCloseReport:session_id:" + sessionId + ", method:" + method);

        EventTracker.event("driver_navi_hmi_didi_assistant_close")
                .put("session_id", sessionId)
                .put("method", String.valueOf(method))
                .report();
    }

    /**
     * The guidenon events carry only the driver id, with no location field.
     */
    public static void reportGuideNonShow(String driverId) {
        EventTracker.event("driver_navi_hmi_didi_assistant_guidenon_sw")
                .put("driver_id", driverId)
                .report();
    }

    public static void reportGuideNonClick(String driverId) {
        EventTracker.event("driver_navi_hmi_didi_assistant_guidenon_ck")
                .put("driver_id", driverId)
                .report();
    }

    /**
     * Puts longitude first, then latitude, joined by a comma with no space: latitude 39.9 and
     * longitude 116.4 give "116.4,39.9". Null gives "" so the event still carries the field.
     */
    private static String formatLocation(LatLng loc) {
        if (loc == null) return "";
        return loc.longitude + "," + loc.latitude;
    }
}
