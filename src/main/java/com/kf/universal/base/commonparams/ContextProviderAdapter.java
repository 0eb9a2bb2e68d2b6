/*
 * Wraps a ContextParamsProvider so its parameter map always carries a "token" entry, and so a null
 * provider yields an empty token rather than failing.
 */
package com.kf.universal.base.commonparams;

import android.content.Context;

import com.kf.universal.base.commonparams.provider.ContextParamsProvider;

import java.util.HashMap;

class ContextProviderAdapter implements ContextParamsProvider {
    final CommonParams params;
    final ContextParamsProvider provider;

    ContextProviderAdapter(CommonParams params, ContextParamsProvider provider) {
        this.params = params;
        this.provider = provider;
    }

    @Override
    public HashMap<String, Object> getParams(Context context) {
        // The token goes in first, so a "token" key returned by the provider overwrites it; with a
        // null provider the result is just {"token": ""}.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getToken(context));
        HashMap<String, Object> newParams = provider == null ? null : provider.getParams(context);
        if (newParams != null) {
            map.putAll(newParams);
        }
        return map;
    }

    @Override
    public String getToken(Context context) {
        return provider == null ? "" : provider.getToken(context);
    }


}
