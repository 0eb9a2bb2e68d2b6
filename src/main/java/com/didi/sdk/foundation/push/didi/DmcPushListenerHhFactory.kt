/*
 * Each call to this function object creates a new HhDmcDiPushListenerInner instance.
 */
package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.didi.listener.HhDmcDiPushListenerInner

internal object DmcPushListenerHhFactory : () -> HhDmcDiPushListenerInner {

    override fun invoke() = HhDmcDiPushListenerInner()
}
