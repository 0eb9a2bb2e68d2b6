package com.didi.sdk.business.api;

import android.content.Context;

/**
 * The server the app talks to: the setting "api_v1_driver_url" of the SharedPreferences file "request_env",
 * by default this machine (http://127.0.0.1:8080/).
 */
public final class RequestEnvService {
    public static final String PREFERENCES = "request_env";
    public static final String KEY_API_V1_DRIVER_URL = "api_v1_driver_url";
    public static final String DEFAULT_URL = "http://127.0.0.1:8080/";
    private static final RequestEnvService INSTANCE = new RequestEnvService();

    public static RequestEnvService getInstance() {
        return INSTANCE;
    }

    public String getApiV1DriverUrl() {
        Context context = ContextProviderService.getInstance().getAppContext();
        if (context == null) {
            return DEFAULT_URL;
        }
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getString(KEY_API_V1_DRIVER_URL, DEFAULT_URL);
    }
}
