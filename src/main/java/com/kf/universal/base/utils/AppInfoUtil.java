package com.kf.universal.base.utils;

import android.content.Context;

import com.kf.universal.base.commonparams.provider.ContextParamsProvider;
import com.kf.universal.base.commonparams.provider.StringParamsProvider;
import com.kf.universal.base.registry.ContextParamsRegistry;
import com.kf.universal.base.registry.StringParamsRegistry;

import java.util.HashMap;
import java.util.Map;

/** The host app's info, read from the providers registered through CommonParams. */
public class AppInfoUtil {
    /** The value of key in the context providers' params (a later provider wins), as a String; null if none has it. */
    public static String getInfo(Context context, String key) {
        Object value = null;
        for (ContextParamsProvider provider : ContextParamsRegistry.getProviders()) {
            HashMap<String, Object> params = provider.getParams(context);
            if (params != null && params.get(key) != null) {
                value = params.get(key);
            }
        }
        return value == null ? null : value.toString();
    }

    /** The string providers' params merged (a later provider wins); never null. */
    public static Map<String, Object> getExtraInfo(Context context) {
        Map<String, Object> extras = new HashMap<>();
        for (StringParamsProvider provider : StringParamsRegistry.getProviders()) {
            HashMap<String, String> params = provider.getParams();
            if (params != null) {
                extras.putAll(params);
            }
        }
        return extras;
    }
}
