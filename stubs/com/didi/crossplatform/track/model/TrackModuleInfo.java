/*
 * Stand-in for the cross-platform tracking SDK's module info.
 */
package com.didi.crossplatform.track.model;

public class TrackModuleInfo {
    public String sdkVersion;
    public String containerName;
    public String sdkName;
    public String frameworkName;
    public String frameworkVersion;
    public String moduleName;
    public String moduleVersion;

    @Override
    public String toString() {
        return "TrackModuleInfo{sdk=" + sdkName + " " + sdkVersion + ", container=" + containerName + ", framework="
                + frameworkName + " " + frameworkVersion + ", module=" + moduleName + " " + moduleVersion + "}";
    }
}
