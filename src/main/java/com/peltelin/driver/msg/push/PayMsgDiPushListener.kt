/*
 * Takes pay push payloads, registered as a DiPushListener provider, turns each non-null JSON
 * object into a PaidHomeMsg and passes it to HomeMsgHandler.handle.
 */
package com.peltelin.driver.msg.push

import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.foundation.push.didi.listener.HhPayDiPushListener
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.peltelin.driver.msg.HomeMsgHandler
import com.peltelin.driver.msg.model.PaidHomeMsg
import org.json.JSONObject

@ServiceProvider(DiPushListener::class)
class PayMsgDiPushListener : HhPayDiPushListener() {

    override fun onReceive(data: JSONObject?) {
        // A null payload returns at once, so neither parsing nor handling runs.
        data ?: return
        var paidSeniorMessage: PaidHomeMsg? = null
        // Parse exceptions are logged, not rethrown; the message then stays null and the handler
        // is skipped.
        try {
            paidSeniorMessage = PaidHomeMsg.parse(data.toString())
        } catch (e: Exception) {
            EventTracker.getInstance().error("Failed to parse PaidBroadcastCardEntity.", e)
        }
        // handle is called outside the try, so an exception it throws propagates instead of being
        // logged.
        paidSeniorMessage?.also { HomeMsgHandler.handle(it) }
    }
}
