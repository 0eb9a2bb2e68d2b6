/*
 * Stand-in for the cross-platform tracking SDK's engine tracker: records each indicator or item with its TrackContext.
 */
package com.didi.crossplatform.track;

import com.didi.crossplatform.track.model.EngineItem;
import com.didi.crossplatform.track.model.TrackContext;

public class EngineTracker {
    private final TrackContext context;

    public EngineTracker(TrackContext context) {
        this.context = context;
    }

    public void trackIndicator(String indicator, boolean success, String errorCode, long costTime) {
        TrackRecorder.record("EngineTracker", "indicator", "context", context, "indicator", indicator,
                "success", success, "errorCode", errorCode, "costTime", costTime);
    }

    public void trackItem(EngineItem item) {
        TrackRecorder.record("EngineTracker", "item", "context", context, "item", item);
    }
}
