/*
 * A stateless function object that builds a new CommonDiPushListenerInner on each invocation.
 */
package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.didi.listener.CommonDiPushListenerInner

internal object CommonPushListenerFactory : () -> CommonDiPushListenerInner {

    override fun invoke() = CommonDiPushListenerInner()
}
