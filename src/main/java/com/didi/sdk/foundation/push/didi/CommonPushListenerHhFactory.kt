/*
 * A function object that returns a fresh HhCommonDiPushListenerInner each time it is invoked.
 */
package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.didi.listener.HhCommonDiPushListenerInner

internal object CommonPushListenerHhFactory : () -> HhCommonDiPushListenerInner {

    override fun invoke() = HhCommonDiPushListenerInner()
}
