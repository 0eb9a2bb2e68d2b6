package com.didi.sdk.business.api.config;

import android.content.Context;

import com.didi.sdk.business.api.ContextProviderService;

/** The driver's listen-mode setting, kept in the SharedPreferences file "listen_mode_config" (key "mode"). */
public final class ListenModeConfig {
    public static final String PREFERENCES = "listen_mode_config";
    private static final ListenModeConfig INSTANCE = new ListenModeConfig();

    public static ListenModeConfig getInstance() {
        return INSTANCE;
    }

    /** True once a listen mode has been set. */
    public boolean isReady() {
        return ContextProviderService.getInstance().getAppContext()
                .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).contains("mode");
    }
}
