package com.didi.sdk.tools.widgets.graystyle.net

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * Asks the app's server ("dGetGreyStyle/index") whether the grey style applies: data.grey 1 means yes; any
 * other answer, or none, means no.
 */
class NetGreyStyleFlagRequest : GreyStyleFlagRequest {

    override fun request(callback: GreyStyleFlagRequest.Callback) {
        val request = NetRequest.NetRequestBuilder().apiName(API_NAME).build()
        NetClient.getInstance().execute(request, object : NetRequestCallback<Flag> {
            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                callback.onNoNeedApplyGreyStyle()
            }

            override fun onReceiveResponse(id: String?, response: Flag?) {
                if (response?.grey == 1) callback.onNeedApplyGreyStyle() else callback.onNoNeedApplyGreyStyle()
            }
        })
    }

    /** The answer's data. */
    class Flag {
        var grey: Int = 0
    }

    companion object {
        const val API_NAME = "dGetGreyStyle/index"
    }
}
