package com.didi.mait.sdk.common;

import android.text.TextUtils;

import com.didi.mait.sdk.Mait;

/**
 * 动态配置拉取的 URL 配置
 * 
 * 提供配置文件的远程地址构造方法
 */
public class ConfigUrls {

    /** S3 存储路径（主机取 Mait.host） */
    public static final String S3_CONFIG_ROOT = "/mait/config/";

    /** 应用标识 */
    public static final String APP_NAME = "mait";

    /** 包文件夹名称 */
    public static final String PACKAGES_FOLDER = "packages";

    public static final String CHANNEL_NORMAL = "normal";

    /** StarBase 基础地址 */
    public static final String STAR_BASE_URL = "https://upload-service.example";

    /** 公开 URL 端点路径（主机取 Mait.host） */
    public static final String PUBLIC_URLS_ENDPOINT = "/upload/getPublicUrls.node";

    public static final String SUCCESS_SUFFIX = ".SUCCESS";

    public static final String CONFIG_FILE_NAME = "config.json";

    public static final String MODE_LAZY = "lazy";

    /** Android 配置文件名格式 */
    public static final String CONFIG_FILE_FORMAT_ANDROID = "mait_%s_android%s.json";

    public static final String PUBLIC_URLS_ENDPOINT_SECONDARY = "https://upload-service.example/upload/getPublicUrls.node";

    public static final String ROOT_DIR_NAME = "mait";

    public static final String S3_CONFIG_ROOT_SECONDARY = "https://config-storage.example/mait/config/";

    public static final String PACKAGES_FOLDER_SECONDARY = "packages";

    /** 预览配置文件名格式 */
    public static final String CONFIG_FILE_FORMAT_PREVIEW = "mait_%s_preview.json";

    public static final String STAR_BASE_URL_SECONDARY = "https://upload-service.example";

    /** Android 稳定版配置文件名格式 */
    public static final String CONFIG_FILE_FORMAT_STABLE = "mait_%s_android%s_stable.json";

    public static final String MODE_PREVIEW = "preview";

    /**
     * 构建配置文件 URL
     * 
     * <ul>
     *   <li>loadMode 为 2：mait_{channel}_android_{version}_stable.json</li>
     *   <li>loadMode 为 3：mait_{channel}_preview.json</li>
     *   <li>其他：mait_{channel}_android_{version}.json</li>
     * </ul>
     * 
     * @param channel 渠道名称
     * @param version 版本号（为空时不拼接）
     * @param loadMode 加载模式
     * @param appId 未使用
     * @return 完整的配置文件 URL
     */
    public static String buildConfigUrl(String channel, String version, int loadMode, int appId) {
        // A null or empty version adds nothing; otherwise an underscore precedes it. With channel
        // "normal" and version "5.2", the default mode gives mait_normal_android_5.2.json, and an
        // empty version gives mait_normal_android.json.
        String suffix = (!TextUtils.isEmpty(version)) ? ("_" + version) : "";
        String url;
        // A null channel is formatted as the text "null" rather than throwing.
        switch (loadMode) {
            case 2:
                // Mode 2 appends _stable after the version part, e.g.
                // mait_normal_android_5.2_stable.json.
                url = String.format(Mait.host + S3_CONFIG_ROOT + CONFIG_FILE_FORMAT_STABLE, channel, suffix);
                break;
            case 3:
                // The preview name has one placeholder, so the version is never part of it.
                url = String.format(Mait.host + S3_CONFIG_ROOT + CONFIG_FILE_FORMAT_PREVIEW, channel);
                break;
            // Every other mode, including 0, 1 and negative values, uses the plain Android name.
            default:
                url = String.format(Mait.host + S3_CONFIG_ROOT + CONFIG_FILE_FORMAT_ANDROID, channel, suffix);
                break;
        }
        return url;
    }

    /**
     * 获取公开 URL 端点
     * 
     * @param appId 未使用
     * @return 公开 URL 端点地址
     */
    public static String getPublicUrlsEndpoint(int appId) {
        // The same endpoint is returned for every appId.
        return Mait.host + PUBLIC_URLS_ENDPOINT;
    }

    /**
     * 获取包文件夹名称
     * 
     * @param appId 未使用
     * @return 包文件夹名称
     */
    public static String getPackagesFolder(int appId) {
        return PACKAGES_FOLDER;
    }

    /**
     * 获取 StarBase URL
     * 
     * @param appId 未使用
     * @return StarBase 基础地址
     */
    public static String getStarBaseUrl(int appId) {
        return Mait.host;
    }
}
