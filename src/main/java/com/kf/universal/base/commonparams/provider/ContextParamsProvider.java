/*
 * Supplies a parameter map and a token, both derived from an Android Context.
 */
package com.kf.universal.base.commonparams.provider;

import android.content.Context;

import java.util.HashMap;

public interface ContextParamsProvider {
    HashMap<String, Object> getParams(Context context);

    String getToken(Context context);
}
