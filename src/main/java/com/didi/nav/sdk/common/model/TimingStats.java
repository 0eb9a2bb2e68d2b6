package com.didi.nav.sdk.common.model;

/**
 * Holds start, end and cost times as public longs that callers fill in.
 */
public class TimingStats {
    public long startTime;
    public long endTime;
    public long costTime;
}
