package com.kf.universal.base.tracking;

import com.kf.universal.open.param.UniversalPayParams;

/** The pay params of the order being paid, read by EventTracker. */
public enum PayParamsHolder {
    INSTANCE;

    private volatile UniversalPayParams payParams;

    public UniversalPayParams getPayParams() {
        return payParams;
    }

    public void setPayParams(UniversalPayParams payParams) {
        this.payParams = payParams;
    }
}
