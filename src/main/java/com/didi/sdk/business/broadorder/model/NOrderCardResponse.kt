package com.didi.sdk.business.broadorder.model

import com.didi.sdk.foundation.net.BaseNetResponse
import java.io.Serializable

/** The answer of the order-card request: the broad order's card. */
class NOrderCardResponse : BaseNetResponse() {
    var data: OrderCard? = null

    /** The card as the server gives it, kept whole for the page that shows it. */
    class OrderCard : HashMap<String, Any?>(), Serializable
}
