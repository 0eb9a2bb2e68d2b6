package com.didi.sdk.foundation.hybrid;

import android.content.Context;

import com.didi.sdk.business.api.PageNavigator;

/** Opens a hybrid (web) page by its link. */
public final class HybridLauncher {
    private HybridLauncher() {
    }

    public static void open(Context context, String link) {
        PageNavigator.getInstance().openUrl(context, link);
    }
}
