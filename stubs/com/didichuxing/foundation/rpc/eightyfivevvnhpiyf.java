/*
 * Stand-in for the RPC framework's service interface (com.didichuxing.foundation.rpc, the shrunk name that some
 * callers use; RpcService is the same type under its plain name). See eightyfivebsmqv for how calls are made.
 */
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface eightyfivevvnhpiyf {
    /** The answer of one call, on the main thread (RpcService.Callback under its shrunk name). */
    interface eightyfivebmuwwm_2<T> {
        void onSuccess(T result);

        void onFailure(IOException e);
    }
}
