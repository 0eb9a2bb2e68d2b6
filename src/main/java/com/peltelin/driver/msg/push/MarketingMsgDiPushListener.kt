/*
 * Handles marketing push messages. It turns each incoming JSON object back into a string, decodes
 * it with Gson into a HomeMsg, sets the current driver's uid on it, and passes it to
 * HomeMsgHandler. Payloads that are not valid JSON are logged and dropped.
 */
package com.peltelin.driver.msg.push

import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.foundation.push.didi.listener.HhMarketingMsgDiPushListener
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.peltelin.driver.msg.HomeMsgHandler
import com.peltelin.driver.msg.db.HomeMsg
import org.json.JSONObject

@ServiceProvider(value = [DiPushListener::class])
class MarketingMsgDiPushListener : HhMarketingMsgDiPushListener() {

    override fun onReceive(data: JSONObject?) {
        data?.toString()?.let {
            parse(it)?.also {
                HomeMsgHandler.handle(it)
            }
        }
    }

    fun parse(data: String?): HomeMsg? {
        var homeMsg: HomeMsg? = null
        try {
            // Only JsonSyntaxException is caught, so any other failure thrown here reaches
            // onReceive.
            homeMsg = Gson().fromJson(data, HomeMsg::class.java)
        } catch (e: JsonSyntaxException) {
            EventTracker.getInstance().error("HomeMsg", "Failed to parse data. ", e)
        }
        // The uid is assigned after decoding, so it replaces whatever Gson put in mUid; when
        // decoding failed, homeMsg stays null and this is skipped.
        homeMsg?.mUid = DriverInfoService.getInstance().uid
        return homeMsg
    }
}
