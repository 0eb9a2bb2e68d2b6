/*
 * The sign SDK's contract: sign a pay channel from an activity, or ask whether it is signed, each
 * answered through a callback.
 */
package com.didi.payment.sign.sdk.open

import androidx.fragment.app.FragmentActivity
import com.didi.payment.sign.sdk.open.callback.QueryStatusCallback
import com.didi.payment.sign.sdk.open.callback.SignCallback
import com.didi.payment.sign.sdk.open.param.QuerySignStatusParam
import com.didi.payment.sign.sdk.open.param.SignParam

/** The sign SDK's open API. */
interface ISignApi {
    fun sign(activity: FragmentActivity, param: SignParam, callback: SignCallback)

    fun querySignStatus(param: QuerySignStatusParam, callback: QueryStatusCallback)
}
