/*
 * Both methods pass the text to ToastHelper.showIconToast with the application context from
 * ContextProviderService and Toast.LENGTH_SHORT; they differ only in the mode flag they pass.
 */
package com.didi.sdk.business.api;

import android.widget.Toast;

import com.didi.sdk.util.ToastHelper;

/** Short toasts of a text, plain or with the "info" icon. */
public final class ToastService {
    /**
     * One shared instance; the class keeps no state of its own.
     */
    private static final ToastService INSTANCE = new ToastService();

    public static ToastService getInstance() {
        return INSTANCE;
    }

    public void showToast(String text) {
        ToastHelper.showIconToast(ContextProviderService.getInstance().getAppContext(), text, Toast.LENGTH_SHORT, ToastHelper.MODE_NONE);
    }

    public void showInfoToast(String text) {
        ToastHelper.showIconToast(ContextProviderService.getInstance().getAppContext(), text, Toast.LENGTH_SHORT, ToastHelper.MODE_INFO);
    }
}
