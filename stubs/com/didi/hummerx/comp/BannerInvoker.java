/*
 * Stand-in for the script component Banner (HummerX): records its calls (see BaseInvoker).
 */
package com.didi.hummerx.comp;

public class BannerInvoker extends BaseInvoker {
    public BannerInvoker() {
        super("Banner");
    }
}
