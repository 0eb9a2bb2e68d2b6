/*
 * Owns one lazily built marketing RPC service and one Gson, both shared by the two requests. Each
 * request writes event and location into the caller's map, then sends it with a callback object
 * that parses the reply. A null map sends nothing.
 */
package com.didi.payment.sign.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.didi.payment.sign.server.SignMarketingService
import com.didi.payment.sign.server.bean.SignMarketingResponse
import com.didi.payment.sign.server.bean.SignSucDialogResponse
import com.didichuxing.foundation.rpc.RpcServiceFactory
import com.google.gson.Gson

class SignMarketingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built on first request from the application context, so it is not tied to any activity.
     */
    private val mService by lazy {
        RpcServiceFactory(getApplication<Application>())
            .create(SignMarketingService::class.java, "https://common.payment.example")
    }
    /**
     * Internal so both callback classes parse with this one instance.
     */
    internal val mGson by lazy { Gson() }

    fun requestSignMarketingInfo(map: HashMap<String, Any?>?, callback: (SignMarketingResponse) -> Unit) {
        // The caller's map is changed in place; existing event and location entries are
        // overwritten.
        map?.let {
            //获取事件
            map["event"] = "show_content"
            //设置获取页面信息
            map["location"] = "payment"
            mService.request(map, SignMarketingCallback(this, callback))
        }
    }

    /**
     * 签约结果页弹框
     */
    fun requestSignSuccessDialog(map: HashMap<String, Any?>?, callback: (SignSucDialogResponse) -> Unit) {
        map?.let {
            //获取事件
            map["event"] = "sign_result"
            //设置获取页面信息
            map["location"] = "payment"
            // Same location as the marketing request; only the event value differs.
            mService.request(map, SignSucDialogCallback(this, callback))
        }
    }
}
