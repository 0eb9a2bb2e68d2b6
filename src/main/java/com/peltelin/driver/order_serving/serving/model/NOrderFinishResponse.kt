package com.peltelin.driver.order_serving.serving.model

import com.peltelin.driver.home.model.HomeResponse

/** The answer of ending a trip. */
class NOrderFinishResponse : HomeResponse<NOrderFinishResponse.Data>() {
    class Data {
        var oid: String? = null
    }
}
