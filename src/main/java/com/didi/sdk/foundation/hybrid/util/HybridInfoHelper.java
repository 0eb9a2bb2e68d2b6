package com.didi.sdk.foundation.hybrid.util;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;

import com.didi.sdk.business.api.DriverInfoService;

import java.util.HashMap;
import java.util.Map;

/** What a hybrid page is told about the signed-in driver and the device. */
public final class HybridInfoHelper {
    private HybridInfoHelper() {
    }

    public static Map<String, Object> getUserInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("uid", DriverInfoService.getInstance().getUserIdAsString());
        info.put("phone", DriverInfoService.getInstance().getPhone());
        return info;
    }

    /** The system's version and model and the activity's screen size; extra entries are added when given. */
    public static Map<String, Object> getSystemInfo(Activity activity, Map<String, Object> extra) {
        Map<String, Object> info = new HashMap<>();
        info.put("os", "android");
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("model", Build.MODEL);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        info.put("screenWidth", metrics.widthPixels);
        info.put("screenHeight", metrics.heightPixels);
        if (extra != null) {
            info.putAll(extra);
        }
        return info;
    }
}
