package com.didi.sdk.business.api;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

/** Shows a permission's description on a page: runs the description's runnable on the main thread while the page lives. */
public final class DescServiceProvider {
    private static final DescServiceProvider INSTANCE = new DescServiceProvider();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static DescServiceProvider getInstance() {
        return INSTANCE;
    }

    public void showDesc(final FragmentActivity activity, final Runnable showDesc) {
        main.post(() -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                showDesc.run();
            }
        });
    }
}
