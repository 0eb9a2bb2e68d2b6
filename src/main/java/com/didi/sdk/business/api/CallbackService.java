package com.didi.sdk.business.api;

import com.didi.sdk.foundation.net.NetClient;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;

/** Sends the request that a callback names and hands the answer back to that callback. */
public final class CallbackService {
    private static final CallbackService INSTANCE = new CallbackService();

    public static CallbackService getInstance() {
        return INSTANCE;
    }

    /** A callback that knows its own request. */
    public interface RequestCallback<T> extends NetRequestCallback<T> {
        NetRequest getRequest();
    }

    public <T> void request(RequestCallback<T> callback) {
        NetClient.getInstance().execute(callback.getRequest(), callback);
    }
}
