/*
 * Each call to this function object creates a new DmcDiPushListenerInner instance.
 */
package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.didi.listener.DmcDiPushListenerInner

internal object DmcPushListenerFactory : () -> DmcDiPushListenerInner {

    override fun invoke() = DmcDiPushListenerInner()
}
