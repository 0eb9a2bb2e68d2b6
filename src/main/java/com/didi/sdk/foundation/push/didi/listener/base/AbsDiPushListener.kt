package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.foundation.push.PushLogger.PushLog
import com.didi.sdk.tools.utils.HandlerUtils

/** Reads a message into T and handles it on the main thread; a message that can't be read is dropped. */
abstract class AbsDiPushListener<T> : DiPushListener {

    /** The message as T, or null to drop it. */
    abstract fun parse(data: ByteArray): T?

    abstract fun handleMsg(msg: T)

    override fun onPush(data: ByteArray) {
        val msg = try {
            parse(data)
        } catch (e: Exception) {
            PushLog.error("AbsDiPushListener -> ", "Unreadable push. ${e.localizedMessage}")
            null
        } ?: return
        val task = DispatchMsgTask(this, msg)
        HandlerUtils.post { task() }
    }
}
