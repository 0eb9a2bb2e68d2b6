/*
 * Handles registration-result push messages. It passes each payload's JSON text to
 * RegisterResultHomeMsg.parse and forwards the result to HomeMsgHandler. A null payload is
 * ignored, and any exception from parsing is logged so that nothing is forwarded.
 */
package com.peltelin.driver.msg.push

import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.foundation.push.didi.listener.HhRegisterResultDiPushListener
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.peltelin.driver.msg.HomeMsgHandler
import com.peltelin.driver.msg.model.RegisterResultHomeMsg
import org.json.JSONObject

@ServiceProvider(DiPushListener::class)
class RegisterResultDiPushListener : HhRegisterResultDiPushListener() {

    override fun onReceive(data: JSONObject?) {
        data ?: return
        var registerResultSeniorMessage: RegisterResultHomeMsg? = null
        try {
            registerResultSeniorMessage = RegisterResultHomeMsg.parse(data.toString())
        } catch (e: Exception) {
            EventTracker.getInstance().error("Failed to parse RegisterBroadcastCardEntity.", e)
        }
        // Forwarded only when parsing returned a non-null message.
        registerResultSeniorMessage?.also { HomeMsgHandler.handle(it) }
    }
}
