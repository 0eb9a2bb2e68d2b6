/*
 * Stand-in for the cross-platform tracking SDK's engine context.
 */
package com.didi.crossplatform.track.model;

public class TrackContext {
    public String framework;
    public String appId;
    public String engineType;

    @Override
    public String toString() {
        return "TrackContext{framework=" + framework + ", appId=" + appId + ", engineType=" + engineType + "}";
    }
}
