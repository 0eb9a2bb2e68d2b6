/*
 * Shows nothing for null params, a missing "text" or no app context.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.widget.Toast;

import java.util.Map;

/** Shows a short notice: the "text" of its params, as a toast. */
public final class NoticeManager {
    public static final String PARAM_TEXT = "text";
    private static final NoticeManager INSTANCE = new NoticeManager();

    public static NoticeManager getInstance() {
        return INSTANCE;
    }

    public void showNotice(Map<String, Object> params) {
        Object text = params == null ? null : params.get(PARAM_TEXT);
        Context context = ContextProviderService.getInstance().getAppContext();
        if (text != null && context != null) {
            // Non-string values are shown through String.valueOf: 5 shows "5".
            Toast.makeText(context, String.valueOf(text), Toast.LENGTH_SHORT).show();
        }
    }
}
