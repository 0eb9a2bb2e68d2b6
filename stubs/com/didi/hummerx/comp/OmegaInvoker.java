/*
 * Stand-in for the script component Omega (HummerX): trackEvent(name, params) and trackError(name, message) go to
 * the analytics SDK.
 */
package com.didi.hummerx.comp;

import com.didi.hummer.context.HummerContext;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class OmegaInvoker extends BaseInvoker {
    public OmegaInvoker() {
        super("Omega");
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Object handle(HummerContext context, String methodName, Object[] params) {
        String name = params.length > 0 ? String.valueOf(params[0]) : "";
        Map<String, Object> attrs = new HashMap<>();
        if ("trackEvent".equals(methodName)) {
            if (params.length > 1 && params[1] instanceof Map) attrs.putAll((Map<String, Object>) params[1]);
            OmegaSDK.trackEvent(name, attrs);
        } else if ("trackError".equals(methodName)) {
            attrs.put("error", params.length > 1 ? params[1] : null);
            OmegaSDK.trackEvent(name, attrs);
        }
        return null;
    }
}
