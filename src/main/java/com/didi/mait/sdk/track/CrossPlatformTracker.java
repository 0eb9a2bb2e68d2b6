/*
 * Reports engine metrics for one app and engine type through EngineTracker. Each public method
 * builds a fresh TrackContext with createContext, wraps it in a new EngineTracker, and sends
 * either an indicator (config update, bundle download or bundle unzip) or a filled EngineItem. No
 * state is kept between calls.
 */
package com.didi.mait.sdk.track;

import com.didi.crossplatform.track.EngineTracker;
import com.didi.crossplatform.track.model.EngineItem;
import com.didi.crossplatform.track.model.TrackContext;

public class CrossPlatformTracker {
    public static void reportUpdateConfig(String appId, String engineType, boolean isSuccess, int errorCode, long costTime) {
        // The int error code is sent as its decimal string, so 0 becomes "0" and -3 becomes "-3".
        new EngineTracker(createContext(appId, engineType)).trackIndicator(EngineItem.CommonIndicator.UPDATE_CONFIG, isSuccess, String.valueOf(errorCode), costTime);
    }

    public static void reportDownloadBundle(String appId, String engineType, boolean isSuccess, int errorCode, long costTime) {
        new EngineTracker(createContext(appId, engineType)).trackIndicator(EngineItem.CommonIndicator.DOWNLOAD_BUNDLE, isSuccess, String.valueOf(errorCode), costTime);
    }

    public static void reportUnzipBundle(String appId, String engineType, boolean isSuccess, int errorCode, long costTime) {
        new EngineTracker(createContext(appId, engineType)).trackIndicator(EngineItem.CommonIndicator.UNZIP_BUNDLE, isSuccess, String.valueOf(errorCode), costTime);
    }

    /**
     * Unlike the indicator reports, this also carries the engine version and status strings,
     * packed into an EngineItem and sent with trackItem.
     */
    public static void reportEngineItem(String appId, String engineType, String engineVersion, String status, boolean isSuccess, int errorCode, long costTime) {
        EngineItem item = new EngineItem();
        item.engineVersion = engineVersion;
        item.status = status;
        item.isSuccess = isSuccess;
        item.costTime = costTime;
        item.errorCode = String.valueOf(errorCode);

        new EngineTracker(createContext(appId, engineType)).trackItem(item);
    }

    /**
     * Every report shares this context shape: the framework field is always the same fixed name,
     * and only appId and engineType change per call.
     */
    private static TrackContext createContext(String appId, String engineType) {
        TrackContext context = new TrackContext();
        context.framework = "Hummer";
        context.appId = appId;
        context.engineType = engineType;
        return context;
    }
}
