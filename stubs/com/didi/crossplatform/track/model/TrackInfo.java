/*
 * Stand-in for the cross-platform tracking SDK's page info.
 */
package com.didi.crossplatform.track.model;

public class TrackInfo {
    public String engineVersion;
    public String engineName;
    public String framework;
    public String frameworkName;
    public String frameworkVersion;
    public String host;
    public String hostVersion;
    public String url;

    @Override
    public String toString() {
        return "TrackInfo{engine=" + engineName + " " + engineVersion + ", framework=" + framework + "/" + frameworkName
                + " " + frameworkVersion + ", host=" + host + " " + hostVersion + ", url=" + url + "}";
    }
}
