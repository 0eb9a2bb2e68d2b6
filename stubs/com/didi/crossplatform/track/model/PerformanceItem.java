/*
 * Stand-in for the cross-platform tracking SDK's performance indicator names.
 */
package com.didi.crossplatform.track.model;

public class PerformanceItem {
    public static class CommonIndicator {
        public static final String INTERACTION_TIME = "interaction_time";
    }
}
