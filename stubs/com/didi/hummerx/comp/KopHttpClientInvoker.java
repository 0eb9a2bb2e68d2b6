/*
 * Stand-in for the script component KopHttpClient (HummerX): records its calls (see BaseInvoker).
 */
package com.didi.hummerx.comp;

public class KopHttpClientInvoker extends BaseInvoker {
    public KopHttpClientInvoker() {
        super("KopHttpClient");
    }
}
