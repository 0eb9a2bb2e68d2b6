/*
 * Requests server configuration for a named API: doGetConfig queues work on a worker thread,
 * builds a request with a fixed version, Android type codes and the driver's phone, and has the
 * shared network client call back on a worker thread.
 */
package com.didi.sdk.business.config.api

import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.ThreadUtils
import com.didichuxing.foundation.rpc.annotation.ThreadType

class BizServerConfigBiz {

    companion object {

        private const val DEFAULT_CONFIG_VERSION = "0.1"
        private const val APP_TYPE_IOS = 1
        private const val APP_TYPE_ANDROID = 2

        private val CALLBACK_THREAD_TYPE = ThreadType.WORKER

        /**
         * JvmOverloads adds a Java overload taking only apiName, which sends the request with a
         * null callback.
         */
        @JvmOverloads
        fun doGetConfig(apiName: String, callback: NetRequestCallback<String>? = null) {
            ThreadUtils.runOnWorker {
                // The phone is read when the worker task runs, not when doGetConfig is called.
                val netRequest = NetRequest.NetRequestBuilder()
                        .apiName(apiName)
                        .param("version", DEFAULT_CONFIG_VERSION)
                        .param("apptype", APP_TYPE_ANDROID)
                        .param("ostype", APP_TYPE_ANDROID)
                        .param("phone", DriverInfoService.getInstance().getPhone())
                        .threadType(CALLBACK_THREAD_TYPE)
                        .build()
                NetClient.getInstance().execute(netRequest, callback)
            }
        }
    }
}
