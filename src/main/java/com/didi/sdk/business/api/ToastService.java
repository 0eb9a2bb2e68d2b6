package com.didi.sdk.business.api;

import android.text.TextUtils;
import android.widget.Toast;

/** Short toasts in the app's context; an empty text shows nothing. */
public final class ToastService {
    private static final ToastService INSTANCE = new ToastService();

    public static ToastService getInstance() {
        return INSTANCE;
    }

    public void showToast(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /** An information toast, shown longer. */
    public void showInfoToast(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    static void show(String text, int duration) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(ContextProviderService.getInstance().getAppContext(), text, duration).show();
        }
    }
}
