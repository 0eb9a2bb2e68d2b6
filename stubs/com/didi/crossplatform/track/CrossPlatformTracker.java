/*
 * Stand-in for the cross-platform tracking SDK's page/engine tracker: records each call with its TrackInfo.
 */
package com.didi.crossplatform.track;

import com.didi.crossplatform.track.model.TrackInfo;

import java.util.Map;

public class CrossPlatformTracker {
    private final TrackInfo info;

    public CrossPlatformTracker(TrackInfo info) {
        this.info = info;
    }

    public void trackStart(String indicator) {
        TrackRecorder.record("CrossPlatformTracker", "start", "info", info, "indicator", indicator);
    }

    public void trackEnd(String indicator, boolean success, String errorMsg) {
        TrackRecorder.record("CrossPlatformTracker", "end", "info", info, "indicator", indicator, "success", success,
                "errorMsg", errorMsg);
    }

    public void trackError(String msg, String code, String detail, Map<String, Object> extra) {
        TrackRecorder.record("CrossPlatformTracker", "error", "info", info, "msg", msg, "code", code, "detail", detail,
                "extra", extra);
    }

    public void trackPerformance(String indicator, long value) {
        TrackRecorder.record("CrossPlatformTracker", "performance", "info", info, "indicator", indicator, "value", value);
    }
}
