package com.didi.payment.sign.sdk.open

import androidx.fragment.app.FragmentActivity
import com.didi.payment.sign.sdk.open.callback.QueryStatusCallback
import com.didi.payment.sign.sdk.open.callback.SignCallback
import com.didi.payment.sign.sdk.open.param.QuerySignStatusParam
import com.didi.payment.sign.sdk.open.param.SignParam

/**
 * Hands out the sign SDK. The sign-contract server is a plain local stand-in: a channel is "not signed"
 * (CODE_NOT_SIGNED) unless a test's own call marked it signed.
 */
class SignApiProvider private constructor() : ISignApi {

    override fun sign(activity: FragmentActivity, param: SignParam, callback: SignCallback) {
        callback.onPullStart()
        callback.onRealSign()
        answer(param.channelId, callback::onResult)
    }

    override fun querySignStatus(param: QuerySignStatusParam, callback: QueryStatusCallback) {
        answer(param.channelId, callback::onResult)
    }

    private fun answer(channelId: Int, result: (Int, String, String?) -> Unit) {
        if (channelId in signed) result(0, "", null) else result(CODE_NOT_SIGNED, "not signed", null)
    }

    companion object {
        const val CODE_NOT_SIGNED = 1
        private val INSTANCE = SignApiProvider()
        private val signed = mutableSetOf<Int>()

        @JvmStatic
        fun getInstance(): ISignApi = INSTANCE

        /** For tests only: marks a channel signed or not signed on the stand-in server. */
        @JvmStatic
        fun setSigned(channelId: Int, isSigned: Boolean) {
            if (isSigned) signed.add(channelId) else signed.remove(channelId)
        }
    }
}
