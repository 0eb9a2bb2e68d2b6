/*
 * Stand-in for the cross-platform tracking SDK's module tracker: records each call with its TrackModuleInfo.
 */
package com.didi.crossplatform.track;

import com.didi.crossplatform.track.model.TrackModuleInfo;

public class PTracker {
    private final TrackModuleInfo info;

    public PTracker(TrackModuleInfo info) {
        this.info = info;
    }

    public void trackStart(String indicator) {
        TrackRecorder.record("PTracker", "start", "info", info, "indicator", indicator);
    }

    public void trackEnd(String indicator, boolean success, String errorMsg) {
        TrackRecorder.record("PTracker", "end", "info", info, "indicator", indicator, "success", success,
                "errorMsg", errorMsg);
    }
}
