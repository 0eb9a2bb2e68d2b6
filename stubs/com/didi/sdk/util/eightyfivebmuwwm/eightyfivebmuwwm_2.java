/*
 * Stand-in for the host app's collection util under its shrunk name (com.didi.sdk.util.eightyfivebmuwwm.eightyfivebmuwwm_2).
 */
package com.didi.sdk.util.eightyfivebmuwwm;

import java.util.Map;

public class eightyfivebmuwwm_2 {
    /** Whether the map is null or empty. */
    public static boolean eightyfivebmuwwm(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
