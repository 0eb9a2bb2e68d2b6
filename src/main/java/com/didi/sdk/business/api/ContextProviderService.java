package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;

import com.didi.sdk.business.view.BaseRawActivity;

/**
 * The application context and the activity on top, for code that has neither at hand. DriverApplication
 * initialises it.
 */
public final class ContextProviderService {
    private static final ContextProviderService INSTANCE = new ContextProviderService();
    private volatile Context appContext;

    public static ContextProviderService getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public Context getAppContext() {
        return appContext;
    }

    public Context getContext() {
        return appContext;
    }

    /** The newest activity shown and not yet destroyed, or null. */
    public Activity getCurrentActivity() {
        return BaseRawActivity.currentActivity();
    }
}
