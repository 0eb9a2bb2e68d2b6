package com.didi.sdk.business.api;

import android.widget.Toast;

/** The same toasts as ToastService, with a duration (Toast.LENGTH_SHORT or LENGTH_LONG). */
public final class ToastUtil {
    private static final ToastUtil INSTANCE = new ToastUtil();

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void showToast(String text, int duration) {
        ToastService.show(text, duration);
    }

    public void show(String text) {
        ToastService.show(text, Toast.LENGTH_SHORT);
    }
}
