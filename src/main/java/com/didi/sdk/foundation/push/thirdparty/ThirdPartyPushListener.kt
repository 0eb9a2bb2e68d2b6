package com.didi.sdk.foundation.push.thirdparty

import com.didichuxing.foundation.spi.annotation.IServiceAnnotation

/**
 * Callback for receiving and handling clicks on third-party push messages.
 */
@IServiceAnnotation
interface ThirdPartyPushListener {
    /**
     * Both callbacks get the raw message as a JSON string.
     */
    fun onReceived(msgJsonStr: String): Boolean
    fun onClick(msgJsonStr: String)
}
