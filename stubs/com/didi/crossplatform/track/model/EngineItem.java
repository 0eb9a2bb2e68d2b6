/*
 * Stand-in for the cross-platform tracking SDK's engine item and its indicator names.
 */
package com.didi.crossplatform.track.model;

public class EngineItem {
    public String engineVersion;
    public String status;
    public boolean isSuccess;
    public long costTime;
    public String errorCode;

    public static class CommonIndicator {
        public static final String UPDATE_CONFIG = "update_config";
        public static final String DOWNLOAD_BUNDLE = "download_bundle";
        public static final String UNZIP_BUNDLE = "unzip_bundle";
    }

    @Override
    public String toString() {
        return "EngineItem{version=" + engineVersion + ", status=" + status + ", success=" + isSuccess + ", cost="
                + costTime + ", errorCode=" + errorCode + "}";
    }
}
