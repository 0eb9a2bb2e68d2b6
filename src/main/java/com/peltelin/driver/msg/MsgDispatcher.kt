package com.peltelin.driver.msg

import android.content.Context
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.PageNavigator
import com.peltelin.driver.msg.db.HomeMsg

/** Acts on a card's click: opens the card's link. from: 1 the card's button, 3 the card. */
object MsgDispatcher {
    @JvmStatic
    fun dispatch(context: Context, msg: HomeMsg, from: Int) {
        OmegaTracker.getInstance().trackEvent("home_msg_dispatch", mapOf("id" to msg.mId, "from" to from))
        msg.mBottom?.mUrl?.let { PageNavigator.getInstance().openUrl(context, it) }
    }
}
