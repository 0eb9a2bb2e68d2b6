/*
 * Stand-in for the RPC framework's service interface (com.didichuxing.foundation.rpc.RpcService): the plain name of
 * eightyfivevvnhpiyf; services extend it and the factory makes them.
 */
package com.didichuxing.foundation.rpc;

public interface RpcService extends eightyfivevvnhpiyf {
    /** The answer of one call: the body as a String, or parsed as JSON into the callback's type argument. */
    interface Callback<T> extends eightyfivevvnhpiyf.eightyfivebmuwwm_2<T> {
    }
}
