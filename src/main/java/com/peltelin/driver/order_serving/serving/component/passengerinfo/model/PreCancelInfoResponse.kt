package com.peltelin.driver.order_serving.serving.component.passengerinfo.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PreCancelInfoResponse {
    class CancelInfo {
        /** What the cancel-confirm page tells the driver about reassigning the order. */
        class ReassignInfo : Serializable {
            @SerializedName("title") var title: String? = null
            @SerializedName("content") var content: String? = null
        }
    }
}
