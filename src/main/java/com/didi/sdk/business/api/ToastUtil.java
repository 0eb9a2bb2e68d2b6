/*
 * Both methods end in ToastHelper.showIconToast with the application context from
 * ContextProviderService and ToastHelper.MODE_NONE; show is showToast with Toast.LENGTH_SHORT
 * fixed.
 */
package com.didi.sdk.business.api;

import android.widget.Toast;

import com.didi.sdk.util.ToastHelper;

/** Plain toasts of a text. */
public final class ToastUtil {
    private static final ToastUtil INSTANCE = new ToastUtil();

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void show(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    /** duration: Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    public void showToast(String text, int duration) {
        // The duration is passed on as given, and no value is checked here.
        ToastHelper.showIconToast(ContextProviderService.getInstance().getAppContext(), text, duration, ToastHelper.MODE_NONE);
    }
}
