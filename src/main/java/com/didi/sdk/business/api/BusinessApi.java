package com.didi.sdk.business.api;

import android.app.Activity;

/** Host checks the business pages share. */
public final class BusinessApi {
    private static final BusinessApi INSTANCE = new BusinessApi();

    public static BusinessApi getInstance() {
        return INSTANCE;
    }

    /** An activity that is neither finishing nor destroyed. */
    public boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
