package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in driver, as sign-in keeps it in the SharedPreferences file "driver_info" (keys "uid" and
 * "phone"). A driver is signed in ("accessed") when a uid is there.
 */
public final class DriverInfoService {
    public static final String PREFERENCES = "driver_info";
    private static final DriverInfoService INSTANCE = new DriverInfoService();

    public static DriverInfoService getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = ContextProviderService.getInstance().getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The driver's id; 0 when nobody is signed in. */
    public long getUid() {
        SharedPreferences prefs = prefs();
        return prefs == null ? 0L : prefs.getLong("uid", 0L);
    }

    public String getUserIdAsString() {
        long uid = getUid();
        return uid == 0L ? null : String.valueOf(uid);
    }

    public String getPhone() {
        SharedPreferences prefs = prefs();
        return prefs == null ? "" : prefs.getString("phone", "");
    }

    public String getUserPhone() {
        return getPhone();
    }

    public AccessState getAccessState() {
        return new AccessState(getUid() != 0L);
    }

    /** Whether the driver has signed in. */
    public static final class AccessState {
        private final boolean accessed;

        AccessState(boolean accessed) {
            this.accessed = accessed;
        }

        public boolean isAccessed() {
            return accessed;
        }
    }
}
