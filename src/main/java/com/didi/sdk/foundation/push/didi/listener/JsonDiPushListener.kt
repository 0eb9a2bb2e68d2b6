/*
 * Fixes the registered channel type at construction and reads each message body as UTF-8 JSON
 * before it reaches onReceive.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.push.didi.listener.base.AbsDiPushListener
import org.json.JSONObject

/** Takes the messages of one type as JSON text. */
abstract class JsonDiPushListener(private val msgType: Int) : AbsDiPushListener<JSONObject>() {

    override fun getPushMsgType(): Int = msgType

    /**
     * Malformed JSON throws here, and AbsDiPushListener.onPush logs the error and drops the
     * message.
     */
    override fun parse(data: ByteArray): JSONObject = JSONObject(String(data, Charsets.UTF_8))

    override fun handleMsg(msg: JSONObject) = onReceive(msg)

    abstract fun onReceive(data: JSONObject?)
}
