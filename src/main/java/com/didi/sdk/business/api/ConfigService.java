package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.business.config.api.BizServerConfigBiz;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

/**
 * The business server config: fetched from the server (API_NAME, through BizServerConfigBiz) when
 * DriverApplication starts, kept in the SharedPreferences file "server_config".
 */
public final class ConfigService {
    public static final String API_NAME = "dGetBizConfig/index";
    public static final String PREFERENCES = "server_config";
    private static final String KEY_CONFIG = "config";
    private static final ConfigService INSTANCE = new ConfigService();

    public static ConfigService getInstance() {
        return INSTANCE;
    }

    /** The config last fetched; an empty one before the first answer. */
    public ServerConfig getServerConfig() {
        SharedPreferences prefs = prefs();
        String json = prefs == null ? null : prefs.getString(KEY_CONFIG, null);
        ServerConfig config = null;
        try {
            config = json == null ? null : new Gson().fromJson(json, ServerConfig.class);
        } catch (JsonParseException ignored) {
        }
        return config != null ? config : new ServerConfig();
    }

    /** Fetches the config; an answer with errno 0 and data replaces the kept one. */
    public void refresh() {
        BizServerConfigBiz.Companion.doGetConfig(API_NAME, new NetRequestCallback<String>() {
            /** Keeps the config it has. */
            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
            }

            @Override
            public void onReceiveResponse(String id, String body) {
                try {
                    ConfigResponse resp = new Gson().fromJson(body, ConfigResponse.class);
                    SharedPreferences prefs = prefs();
                    if (resp != null && resp.errno == 0 && resp.data != null && prefs != null) {
                        prefs.edit().putString(KEY_CONFIG, new Gson().toJson(resp.data)).apply();
                    }
                } catch (JsonParseException ignored) {
                    // an unreadable answer keeps the config it has
                }
            }
        });
    }

    private static SharedPreferences prefs() {
        Context context = ContextProviderService.getInstance().getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static final class ServerConfig {
        @SerializedName("customer_service_phone")
        public String customerServicePhone = "";
    }

    static final class ConfigResponse extends BaseNetResponse {
        ServerConfig data;
    }
}
