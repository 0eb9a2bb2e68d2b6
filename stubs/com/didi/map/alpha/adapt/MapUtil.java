/* Stand-in for the map engine's utilities (com.didi.map.alpha.adapt.MapUtil): the HTTP user agent. */
package com.didi.map.alpha.adapt;

import android.os.Build;

public class MapUtil {
    public static String getUserAgent() {
        return "Android/" + Build.VERSION.RELEASE + " " + Build.MODEL;
    }
}
