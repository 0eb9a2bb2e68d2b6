/*
 * Stand-in for the RPC framework's service interface (com.didichuxing.foundation.rpc.RpcService): services extend it
 * and the factory makes them. See RpcServiceFactory for how calls are made.
 */
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcService {
    /** The answer of one call, on the main thread: the body as a String, or parsed as JSON into the type argument. */
    interface Callback<T> {
        void onSuccess(T result);

        void onFailure(IOException e);
    }
}
