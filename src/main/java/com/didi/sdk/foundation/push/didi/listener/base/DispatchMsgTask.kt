/*
 * Bundles a listener and one message into a function that hands the message to that listener when
 * invoked.
 */
package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.foundation.push.PushLogger.PushLog

class DispatchMsgTask<PayloadMsgType>(private val listener: AbsDiPushListener<PayloadMsgType>, private val msg: PayloadMsgType) : () -> Unit {

    override fun invoke() {
        dispatch()
    }

    fun dispatch() {
        // An Exception is logged and swallowed here, while an Error is not caught.
        try {
            listener.handleMsg(msg)
        } catch (e: Exception) {
            PushLog.error("AbsDiPushListener -> ", "Exception is handling push. ${e.localizedMessage}")
        }
    }
}
