/*
 * Sends SDK lifecycle events (init, local install, remote install, load and relaunch) to two
 * sinks. Each method builds a HashMap of parameters under the shared key constants and passes it
 * first to the listener registered in TrackerRegistry for the app id, then to OmegaSDK.trackEvent.
 * The same map instance goes to both, so a listener that changes it changes what OmegaSDK is then
 * given. Every method except reportLoad reports without checking its arguments.
 */
package com.didi.mait.sdk.track;

import android.text.TextUtils;

import com.didi.mait.sdk.bean.BundleConfig;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class EventReporter {
    public static final String sdkTag = "tech_mait_sdk";
    public static final String appIdKey = "app_id";
    public static final String appVersionKey = "app_version";
    public static final String assetsDirKey = "assets_dir";
    public static final String isLastAppCrashKey = "is_last_app_crash";
    public static final String errorCodeKey = "error_code";
    public static final String oldConfigKey = "old_config";
    public static final String curConfigKey = "cur_config";
    public static final String timeCostKey = "time_cost";
    public static final String envKey = "env";
    public static final String urlKey = "url";
    public static final String isSucceedKey = "is_succeed";
    public static final String isMandatoryKey = "is_mandatory";

    /**
     * Event names append a suffix to sdkTag, e.g. "tech_mait_sdk" plus "_init" gives
     * "tech_mait_sdk_init".
     */
    public static final String initEvent = sdkTag + "_init";
    public static final String localInstallEvent = sdkTag + "_local_install";
    public static final String remoteInstallEvent = sdkTag + "_remote_install";
    public static final String loadEvent = sdkTag + "_load";
    public static final String relaunchEvent = sdkTag + "_relaunch";

    public static void reportInit(String appId, String appVersion, boolean isLastAppCrash) {
        Map<String, Object> params = new HashMap<>();
        params.put(appIdKey, appId);
        params.put(appVersionKey, appVersion);
        params.put(isLastAppCrashKey, isLastAppCrash);

        // The listener is called first, synchronously on the caller's thread; if no listener is
        // registered for appId, only OmegaSDK receives the event.
        TrackerRegistry.dispatch(appId, initEvent, params);
        OmegaSDK.trackEvent(initEvent, params);
    }

    public static void reportLocalInstall(String appId, String assetsDir, boolean isLastAppCrash, BundleConfig oldConfig, BundleConfig curConfig, int errorCode, long timeCost) {
        Map<String, Object> params = new HashMap<>();
        params.put(appIdKey, appId);
        params.put(assetsDirKey, assetsDir);
        params.put(isLastAppCrashKey, isLastAppCrash);
        params.put(errorCodeKey, errorCode);
        // Configs are stored as their String.valueOf text, so a null oldConfig is sent as the
        // string "null" rather than left out. When curConfig is null, the old config is reported
        // as the current one as well.
        params.put(oldConfigKey, String.valueOf(oldConfig));
        params.put(curConfigKey, String.valueOf(curConfig != null ? curConfig : oldConfig));
        params.put(timeCostKey, timeCost);

        TrackerRegistry.dispatch(appId, localInstallEvent, params);
        OmegaSDK.trackEvent(localInstallEvent, params);
    }

    public static void reportRemoteInstall(String appId, String appVersion, BundleConfig oldConfig, BundleConfig curConfig, int env, int errorCode, long timeCost) {
        Map<String, Object> params = new HashMap<>();
        params.put(appIdKey, appId);
        params.put(appVersionKey, appVersion);
        params.put(envKey, env);
        params.put(errorCodeKey, errorCode);
        params.put(oldConfigKey, String.valueOf(oldConfig));
        params.put(curConfigKey, String.valueOf(curConfig != null ? curConfig : oldConfig));
        // isMandatory is read only from a non-null curConfig; with no new config it is reported as
        // false.
        params.put(isMandatoryKey, curConfig != null ? curConfig.isMandatory : false);
        params.put(timeCostKey, timeCost);

        TrackerRegistry.dispatch(appId, remoteInstallEvent, params);
        OmegaSDK.trackEvent(remoteInstallEvent, params);
    }

    public static void reportLoad(String appId, String url, boolean isLastAppCrash, boolean isSucceed, long timeCost) {
        // A load with a null or empty url is dropped completely, so neither the listener nor
        // OmegaSDK sees it.
        if (TextUtils.isEmpty(url)) return;

        Map<String, Object> params = new HashMap<>();
        params.put(appIdKey, appId);
        params.put(urlKey, url);
        params.put(isLastAppCrashKey, isLastAppCrash);
        params.put(isSucceedKey, isSucceed);
        params.put(timeCostKey, timeCost);

        TrackerRegistry.dispatch(appId, loadEvent, params);
        OmegaSDK.trackEvent(loadEvent, params);
    }

    public static void reportRelaunch(String appId) {
        Map<String, Object> params = new HashMap<>();
        params.put(appIdKey, appId);

        TrackerRegistry.dispatch(appId, relaunchEvent, params);
        OmegaSDK.trackEvent(relaunchEvent, params);
    }
}
