package com.didi.nav.sdk.common.util;

import android.content.Context;

import com.didi.nav.sdk.common.assistant.EndPoiSearcher;

import java.util.Calendar;
import java.util.Iterator;
import java.util.ServiceLoader;

public class AssistantUtil {
    /**
     * The voice scene of the self-driving home page: the EndPoiSearcher that the home page module provides
     * (META-INF/services), or null when the program has no such page.
     */
    public static EndPoiSearcher createSelfDrivingHome(Context context) {
        Iterator<EndPoiSearcher> homes = ServiceLoader.load(EndPoiSearcher.class, context.getClassLoader()).iterator();
        return homes.hasNext() ? homes.next() : null;
    }

    /** Whether the time falls on today (local calendar). */
    public static boolean isSameDay(long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}
