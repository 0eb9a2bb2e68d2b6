/*
 * Stand-in for the push SDK: the options the channel was started with (the signed-in driver's token).
 */
package com.didi.sdk.push;

public class PushOption {
    private final String token;

    public PushOption(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
