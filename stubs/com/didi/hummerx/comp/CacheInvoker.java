/*
 * Stand-in for the script component Cache (HummerX): records its calls (see BaseInvoker).
 */
package com.didi.hummerx.comp;

public class CacheInvoker extends BaseInvoker {
    public CacheInvoker() {
        super("Cache");
    }
}
