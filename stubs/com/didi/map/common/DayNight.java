/*
 * Stand-in for the map engine's day/night rule (com.didi.map.common.DayNight): the mode the user set (day, night), or
 * by the local clock (night from 19:00 to 6:00).
 */
package com.didi.map.common;

import java.util.Calendar;

public class DayNight {
    public static final int AUTO = 0;
    public static final int DAY = 1;
    public static final int NIGHT = 2;
    private static int mode = AUTO;

    public static void setMode(int newMode) {
        mode = newMode;
    }

    public static boolean isNight() {
        if (mode != AUTO) {
            return mode == NIGHT;
        }
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= 19 || hour < 6;
    }
}
