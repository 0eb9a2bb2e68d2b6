package com.didi.nav.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per user: when the voice-assistant guide bubble was last shown (0 = never) and whether the user has used the
 * assistant. Kept in SharedPreferences.
 */
public class GuideBubbleStore {
    private final SharedPreferences prefs;

    private GuideBubbleStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("nav_voice_assist_guide", Context.MODE_PRIVATE);
    }

    public static GuideBubbleStore getInstance(Context context) {
        return new GuideBubbleStore(context);
    }

    public void setLastShowTime(String userId, long time) {
        prefs.edit().putLong("last_show_" + userId, time).apply();
    }

    public long getLastShowTime(String userId) {
        return prefs.getLong("last_show_" + userId, 0);
    }

    public boolean isUsedVoiceAssist(String userId) {
        return prefs.getBoolean("used_" + userId, false);
    }

    public void setUsed(String userId, boolean used) {
        prefs.edit().putBoolean("used_" + userId, used).apply();
    }
}
