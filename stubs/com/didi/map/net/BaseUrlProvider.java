/* Stand-in for the map engine's request URL base (com.didi.map.net.BaseUrlProvider): holds the request signature. */
package com.didi.map.net;

public class BaseUrlProvider {
    protected String signature;

    public String getSignature() {
        return signature;
    }
}
