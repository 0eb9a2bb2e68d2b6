/*
 * Posts SDK statistics as JSON to the stat path on Mait.host. Each report method puts its own
 * fields (app id, native and static versions, module data, status) into an attribute map. It
 * serializes that map with toJson into one string and nests it under "attrs" in the base map from
 * buildBaseParams, which holds package name, user agent, platform and event name. HttpUtil.post
 * sends the result with headers from buildHeaders only when enable equals 1. The env argument is
 * passed to the URL, header and name helpers, which return the same values for any env.
 */
package com.didi.mait.sdk.track;

import android.text.TextUtils;

import com.didi.mait.sdk.Mait;
import com.didi.mait.sdk.bean.BundleConfig;
import com.didi.mait.sdk.http.HttpUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class StatReporter {
    public static final String baseUrl = "https://tracker.example";
    public static final String hostUrl = baseUrl;
    private static final String statPath = "/golden/stat";
    public static final String trackerName = "mait_tracker";

    private static final String sdkTag = "tech_mait_sdk";
    public static final String trackerKey = trackerName;
    private static final String userAgentKey = "ua";
    private static final String packageKey = "pn";
    private static final String platformKey = "ot";
    private static final String eventKey = "e";
    private static final String appIdKey = "app_id";
    private static final String nativeVersionKey = "native_version";
    private static final String staticVersionKey = "static_version";
    private static final String moduleVersionKey = "module_version";
    private static final String attrsKey = "attrs";
    private static final String statusKey = "status";
    private static final String urlKey = "url";
    private static final String modulesKey = "modules";
    private static final String moduleIdKey = "module_id";

    private static final String initEvent = sdkTag + "_init";
    private static final String localInstallEvent = sdkTag + "_local_install";
    private static final String remoteDownloadEvent = sdkTag + "_remote_download";
    private static final String remoteInstallEvent = sdkTag + "_remote_install";
    private static final String curConfigEvent = sdkTag + "_cur_config";
    private static final String loadEvent = sdkTag + "_load";
    private static final String moduleInstallEvent = sdkTag + "_module_install";
    private static final String moduleDownloadEvent = sdkTag + "_module_download";
    private static final String moduleCancelEvent = sdkTag + "_module_cancel_install";

    /**
     * Status values for reports that have no error code of their own: 0 when the config, module or
     * download is present or succeeded, -1 otherwise.
     */
    private static final int successStatus = 0;
    private static final int failureStatus = -1;

    /**
     * Serialization errors are swallowed and give an empty string, so the report still goes out
     * with attrs set to "" instead of throwing.
     */
    private static String toJson(Object object) {
        String json = "";
        try {
            json = new Gson().toJson(object);
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * The referer header is whatever getBaseUrl returns, which is Mait.host.
     */
    private static Map<String, String> buildHeaders(int env) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("referer", getBaseUrl(env));
        return headers;
    }

    /**
     * Top-level keys are short codes: pn carries the tracker name, ua the user agent from
     * Mait.userAgent, ot the fixed platform "android" and e the event name. Callers then add
     * attrs, and for loads also url.
     */
    private static Map<String, Object> buildBaseParams(String event, int env) {
        Map<String, Object> params = new HashMap<>();
        params.put(packageKey, getTrackerName(env));
        params.put(userAgentKey, Mait.userAgent);
        params.put(platformKey, "android");
        params.put(eventKey, event);
        return params;
    }

    /**
     * Builds "id:version" pairs joined by commas, e.g. modules with id 1 version "2.0" and id 5
     * version "1.3" give "1:2.0,5:1.3". A null config, a null module list or an empty list all
     * give "".
     */
    public static String modulesToString(BundleConfig bundleConfig) {
        String moduleStr = "";
        if (bundleConfig != null && bundleConfig.modules != null) {
            for (BundleConfig.Module module : bundleConfig.modules) {
                moduleStr += module.id + ":" + module.version + ",";
            }
        }
        // Cuts the trailing comma the loop leaves after the last pair; skipped when nothing was
        // added, so substring is never called with an end of -1.
        if (!TextUtils.isEmpty(moduleStr)) {
            moduleStr = moduleStr.substring(0, moduleStr.length() - 1);
        }
        return moduleStr;
    }

    /**
     * Init sends only app id and native version in attrs, with no status field.
     */
    public static void reportInit(String appId, String nativeVersion, int enable, int env) {
        Map<String, Object> attrMap = new HashMap<>();
        attrMap.put(appIdKey, appId);
        attrMap.put(nativeVersionKey, nativeVersion);
        String attrs = toJson(attrMap);

        Map<String, Object> params = buildBaseParams(initEvent, env);
        params.put(attrsKey, attrs);
        // The maps are built before this check, but nothing is posted unless enable is exactly 1;
        // 0, -1 or 2 all return here.
        if (enable != 1) return;

        HttpUtil.post(getStatUrl(env), buildHeaders(env), params, null);
    }

    public static void reportLocalInstall(String appId, String nativeVersion, BundleConfig oldConfig, BundleConfig curConfig, int errorCode, int enable, int env) {
        // Error codes -100 and -101 are not reported
        if (errorCode == -100 || errorCode == -101) {
            return;
        }

        // The new config is preferred; with no new config the old one's version is used, and with
        // neither the static version is an empty string.
        BundleConfig bundleConfig = curConfig != null ? curConfig : oldConfig;
        String staticVersion = bundleConfig != null ? bundleConfig.version : "";

        Map<String, Object> attrMap = new HashMap<>();
        attrMap.put(appIdKey, appId);
        attrMap.put(nativeVersionKey, nativeVersion);
        attrMap.put(staticVersionKey, staticVersion);
        // The raw error code goes out as status, unlike the download and load reports, which
        // reduce the outcome to 0 or -1.
        attrMap.put(statusKey, errorCode);
        String attrs = toJson(attrMap);

        Map<String, Object> params = buildBaseParams(localInstallEvent, env);
        params.put(attrsKey, attrs);
        if (enable != 1) return;

        HttpUtil.post(getStatUrl(env), buildHeaders(env), params, null);
    }

    public static void reportRemoteDownload(String appId, String nativeVersion, BundleConfig bundleConfig, int enable, int env) {
        String staticVersion = bundleConfig != null ? bundleConfig.version : "";
        String modulesStr = modulesToString(bundleConfig);

        Map<String, Object> attrMap = new HashMap<>();
        attrMap.put(appIdKey, appId);
        attrMap.put(nativeVersionKey, nativeVersion);
        attrMap.put(staticVersionKey, staticVersion);
        attrMap.put(modulesKey, modulesStr);
        // A null bundleConfig marks the download as failed (-1), with an empty version and module
        // string; any non-null config counts as success (0).
        attrMap.put(statusKey, bundleConfig != null ? successStatus : failureStatus);
        String attrs = toJson(attrMap);

        Map<String, Object> params = buildBaseParams(remoteDownloadEvent, env);
        params.put(attrsKey, attrs);
        if (enable != 1) return;

        HttpUtil.post(getStatUrl(env), buildHeaders(env), params, null);
    }

    public static void reportRemoteInstall(String appId, String nativeVersion, BundleConfig oldConfig, BundleConfig curConfig, int errorCode, int enable, int env) {
        // Error code -121 is not reported
        if (errorCode == -121) {
            return;
        }

        // Same fallback as local install: curConfig, then oldConfig, then an empty version and an
        // empty module string.
        BundleConfig bundleConfig = curConfig != null ? curConfig : oldConfig;
        String staticVersion = bundleConfig != null ? bundleConfig.version : "";
        String modulesStr = modulesToString(bundleConfig);

        Map<String, Object> attrMap = new HashMap<>();
        attrMap.put(appIdKey, appId);
        attrMap.put(nativeVersionKey, nativeVersion);
        attrMap.put(staticVersionKey, staticVersion);
        attrMap.put(modulesKey, modulesStr);
        attrMap.put(statusKey, errorCode);
        String attrs = toJson(attrMap);

        Map<String, Object> params = buildBaseParams(remoteInstallEvent, env);
        params.put(attrsKey, attrs);
        if (enable != 1) return;

        HttpUtil.post(getStatUrl(env), buildHeaders(env), params, null);
    }

    /**
     * Sends the version of the config in use; a null config is sent with an empty static version
     * and no status.
     */
    public static void reportCurConfig(String appId, String nativeVersion, BundleConfig bundleConfig, int enable, int env) {
        String staticVersion = bundleConfig != null ? bundleConfig.version : "";

        Map<String, Object> attrMap = new HashMap<>();
        attrMap.put(appIdKey, appId);
        attrMap.put(nativeVersionKey, nativeVersion);
        attrMap.put(staticVersionKey, staticVersion);
        String attrs = toJson(attrMap);

        Map<String, Object> params = buildBaseParams(curConfigEvent, env);
        params.put(attrsKey, attrs);
        if (enable != 1) return;

        HttpUtil.post(getStatUrl(env), buildHeaders(env), params, null);
    }

    public static void reportModuleLoad(String appId, String nativeVersion, BundleConfig bundleConfig, String bundleEntry, BundleConfig.Module curModule, int enable, int env) {
        String staticVersion = bundleConfig != null ? bundleConfig.version : "";

        Map<String, Object> attrMap = new HashMap<>();
        attrMap.put(appIdKey, appId);
        attrMap.put(nativeVersionKey, nativeVersion);
        attrMap.put(staticVersionKey, staticVersion);
        // With no current module the id falls back to 0L, the version to "" and the status to -1;
        // a present module gives status 0.
        attrMap.put(moduleIdKey, curModule != null ? curModule.id : 0L);
        attrMap.put(moduleVersionKey, curModule != null ? curModule.version : "");
        attrMap.put(statusKey, curModule != null ? successStatus : failureStatus);
        String attrs = toJson(attrMap);

        Map<String, Object> params = buildBaseParams(loadEvent, env);
        // The bundle entry sits at the top level under url, beside attrs, not inside the attribute
        // JSON.
        params.put(urlKey, bundleEntry);
        params.put(attrsKey, attrs);
        if (enable != 1) return;

        HttpUtil.post(getStatUrl(env), buildHeaders(env), params, null);
    }

    /**
     * Same fields as module load, but status is the caller's error code rather than a
     * present-or-missing flag.
     */
    public static void reportModuleInstall(String appId, String nativeVersion, BundleConfig bundleConfig, BundleConfig.Module module, int errorCode, int enable, int env) {
        String staticVersion = bundleConfig != null ? bundleConfig.version : "";

        Map<String, Object> attrMap = new HashMap<>();
        attrMap.put(appIdKey, appId);
        attrMap.put(nativeVersionKey, nativeVersion);
        attrMap.put(staticVersionKey, staticVersion);
        attrMap.put(moduleIdKey, module != null ? module.id : 0L);
        attrMap.put(moduleVersionKey, module != null ? module.version : "");
        attrMap.put(statusKey, errorCode);
        String attrs = toJson(attrMap);

        Map<String, Object> params = buildBaseParams(moduleInstallEvent, env);
        params.put(attrsKey, attrs);
        if (enable != 1) return;

        HttpUtil.post(getStatUrl(env), buildHeaders(env), params, null);
    }

    /**
     * Takes the static version as a string instead of reading it from a BundleConfig, and turns
     * isSuccess into 0 or -1.
     */
    public static void reportModuleDownload(String appId, String nativeVersion, String staticVersion, BundleConfig.Module module, boolean isSuccess, int enable, int env) {
        Map<String, Object> attrMap = new HashMap<>();
        attrMap.put(appIdKey, appId);
        attrMap.put(nativeVersionKey, nativeVersion);
        attrMap.put(staticVersionKey, staticVersion);
        attrMap.put(moduleIdKey, module != null ? module.id : 0L);
        attrMap.put(moduleVersionKey, module != null ? module.version : "");
        attrMap.put(statusKey, isSuccess ? successStatus : failureStatus);
        String attrs = toJson(attrMap);

        Map<String, Object> params = buildBaseParams(moduleDownloadEvent, env);
        params.put(attrsKey, attrs);
        if (enable != 1) return;

        HttpUtil.post(getStatUrl(env), buildHeaders(env), params, null);
    }

    /**
     * Sends module id and version with no status field, so a cancel has no success or failure
     * value.
     */
    public static void reportModuleCancelInstall(String appId, String nativeVersion, BundleConfig bundleConfig, BundleConfig.Module module, int enable, int env) {
        String staticVersion = bundleConfig != null ? bundleConfig.version : "";

        Map<String, Object> attrMap = new HashMap<>();
        attrMap.put(appIdKey, appId);
        attrMap.put(nativeVersionKey, nativeVersion);
        attrMap.put(staticVersionKey, staticVersion);
        attrMap.put(moduleIdKey, module != null ? module.id : 0L);
        attrMap.put(moduleVersionKey, module != null ? module.version : "");
        String attrs = toJson(attrMap);

        Map<String, Object> params = buildBaseParams(moduleCancelEvent, env);
        params.put(attrsKey, attrs);
        if (enable != 1) return;

        HttpUtil.post(getStatUrl(env), buildHeaders(env), params, null);
    }

    /**
     * env is not read; the result is Mait.host for every environment.
     */
    private static String getBaseUrl(int env) {
        return Mait.host;
    }

    /**
     * Joins Mait.host and "/golden/stat" with no separator of its own, so a host that ends in a
     * slash yields a double slash; env is not read.
     */
    private static String getStatUrl(int env) {
        return Mait.host + statPath;
    }

    /**
     * Always returns trackerName, which is sent under pn; env is not read.
     */
    private static String getTrackerName(int env) {
        return trackerName;
    }
}
