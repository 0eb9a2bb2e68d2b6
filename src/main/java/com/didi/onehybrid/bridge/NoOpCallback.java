/*
 * Callback whose call drops all its arguments and does nothing.
 */
package com.didi.onehybrid.bridge;

public class NoOpCallback implements BridgeCallback {
    @Override
    public void call(Object... args) {

    }
}
