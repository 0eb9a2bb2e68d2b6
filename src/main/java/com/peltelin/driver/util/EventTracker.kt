package com.peltelin.driver.util

import com.didi.sdk.business.api.OmegaTracker

/** The app's analytics events, sent through OmegaTracker. */
object EventTracker {
    @JvmStatic
    fun trackEvent(eventId: String, type: Int, attrs: Any?) {
        OmegaTracker.getInstance().trackEvent(eventId, mapOf("type" to type, "attrs" to attrs))
    }

    /** An event named by the page's data; nothing without a name. */
    @JvmStatic
    fun track(page: String, eventName: String?) {
        if (!eventName.isNullOrEmpty()) {
            OmegaTracker.getInstance().trackEvent(eventName, mapOf("page" to page))
        }
    }

    @JvmStatic
    fun trackShow(page: String, content: String?) {
        OmegaTracker.getInstance().trackEvent("card_sw", mapOf("page" to page, "content" to content))
    }

    @JvmStatic
    fun trackClick(page: String, content: String?) {
        OmegaTracker.getInstance().trackEvent("card_ck", mapOf("page" to page, "content" to content))
    }

    /** The cancel-confirm click: whether a reason was written, and the order. */
    @JvmStatic
    fun track(hasReason: Boolean, orderId: String?) {
        OmegaTracker.getInstance().trackEvent("cancel_confirm_ck", mapOf("has_reason" to hasReason, "oid" to orderId))
    }
}
