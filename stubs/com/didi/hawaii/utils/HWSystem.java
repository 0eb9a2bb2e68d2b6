/* Stand-in for the map engine's clock (com.didi.hawaii.utils.HWSystem): milliseconds since boot, for time spans. */
package com.didi.hawaii.utils;

import android.os.SystemClock;

public class HWSystem {
    public static long currentTime() {
        return SystemClock.elapsedRealtime();
    }
}
