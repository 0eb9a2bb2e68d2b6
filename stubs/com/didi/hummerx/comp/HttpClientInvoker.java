/*
 * Stand-in for the script component HttpClient (HummerX): records its calls (see BaseInvoker).
 */
package com.didi.hummerx.comp;

public class HttpClientInvoker extends BaseInvoker {
    public HttpClientInvoker() {
        super("HttpClient");
    }
}
