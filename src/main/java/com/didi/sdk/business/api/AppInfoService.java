package com.didi.sdk.business.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Facts about the installed app: whether it is a debug build, and its business type. */
public final class AppInfoService {
    /** The manifest's application meta-data that names the business type. */
    public static final String META_BIZ_TYPE = "biz_type";
    private static final AppInfoService INSTANCE = new AppInfoService();

    public static AppInfoService getInstance() {
        return INSTANCE;
    }

    public boolean isDebug() {
        Context context = ContextProviderService.getInstance().getAppContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The business type from the manifest's meta-data, or null when it names none. */
    public Integer getBizType() {
        Context context = ContextProviderService.getInstance().getAppContext();
        if (context == null) {
            return null;
        }
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta != null && meta.containsKey(META_BIZ_TYPE) ? meta.getInt(META_BIZ_TYPE) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
