package com.didi.sdk.foundation.net;

/** A callback that ignores what its subclass does not override. */
public class NetRequestCallbackAdapter<T> implements NetRequestCallback<T> {
    @Override
    public void onReceiveError(String id, BaseNetResponse response) {
    }

    @Override
    public void onReceiveResponse(String id, T response) {
    }
}
