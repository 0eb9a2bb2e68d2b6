/*
 * Stand-in for the RPC framework's service factory (com.didichuxing.foundation.rpc.RpcServiceFactory): the plain name
 * of eightyfivebsmqv, which does the work.
 */
package com.didichuxing.foundation.rpc;

import android.content.Context;

public class RpcServiceFactory extends eightyfivebsmqv {
    public RpcServiceFactory(Context context) {
        super(context);
    }

    public <T extends RpcService> T create(Class<T> service, String baseUrl) {
        return eightyfivebmuwwm(service, baseUrl);
    }
}
