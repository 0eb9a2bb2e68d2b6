package com.didi.sdk.business.api;

/** How often the online status is polled (ms); the poll's answer sets it. */
public final class OnlineStateConfig {
    public static final int DEFAULT_CHECK_INTERVAL = 10000;
    private static final OnlineStateConfig INSTANCE = new OnlineStateConfig();
    private volatile int checkInterval = DEFAULT_CHECK_INTERVAL;

    public static OnlineStateConfig getInstance() {
        return INSTANCE;
    }

    public int getCheckInterval() {
        return checkInterval;
    }

    public void setCheckInterval(int checkInterval) {
        this.checkInterval = checkInterval;
    }
}
