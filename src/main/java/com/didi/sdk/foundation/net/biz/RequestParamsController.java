package com.didi.sdk.foundation.net.biz;

/** Remote rules for which request parameters are sent (types only: the rules are switched off, see NetReqParamsControlApollo). */
public final class RequestParamsController {
    private RequestParamsController() {
    }

    public interface Config {
        /** A rule that removes parameters from a request. */
        interface RemoveParamOpI {
        }
    }
}
