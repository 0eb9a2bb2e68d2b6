/*
 * RPC interface of the sign-in server: getActions sends the param map and hands the ActionResponse
 * to its callback.
 */
package com.didi.unifylogin.base.net;

import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didichuxing.foundation.rpc.RpcService;

import java.util.Map;

/** The sign-in server. */
public interface LoginService extends RpcService {
    void getActions(Map<String, Object> params, RpcService.Callback<ActionResponse> callback);
}
