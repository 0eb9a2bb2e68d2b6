/*
 * Stand-in for the host app's collection util (com.didi.sdk.util.collection.CollectionUtil).
 */
package com.didi.sdk.util.collection;

import java.util.Map;

public class CollectionUtil {
    /** Whether the map is null or empty. */
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
