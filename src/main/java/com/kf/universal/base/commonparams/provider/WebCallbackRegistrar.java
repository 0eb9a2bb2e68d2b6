/*
 * Lets an implementation attach its callbacks to a given WebBridge.
 */
package com.kf.universal.base.commonparams.provider;

import com.kf.universal.base.web.WebBridge;

public interface WebCallbackRegistrar {
    void register(WebBridge bridge);
}
