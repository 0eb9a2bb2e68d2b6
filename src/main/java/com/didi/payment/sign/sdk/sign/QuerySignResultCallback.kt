/*
 * Forwards a sign-status query result to SignWithUIFragment.handleResult, swapping in stored
 * fallback data and message when the query fails without data.
 */
package com.didi.payment.sign.sdk.sign

import android.text.TextUtils
import com.didi.payment.sign.sdk.open.callback.QueryStatusCallback
import com.didi.payment.sign.sdk.open.param.QuerySignStatusParam

internal class QuerySignResultCallback(
    private val fragment: SignWithUIFragment,
    private val queryParam: QuerySignStatusParam,
    private val fallbackData: String?,
    private val fallbackErrMsg: String?
) : QueryStatusCallback {

    override fun onResult(errCode: Int, errMsg: String, data: String?) {
        var resultMsg: String = errMsg
        var resultData: String? = data
        // The swap needs a nonzero errCode, empty data and non-empty fallbackData. For example,
        // errCode 1 with null data and fallbackData "x" forwards "x". errMsg is replaced only in
        // that case, and only when it is empty.
        if (errCode != 0
            && TextUtils.isEmpty(resultData) && !TextUtils.isEmpty(fallbackData)) {
            resultData = fallbackData
            if (TextUtils.isEmpty(resultMsg) && !TextUtils.isEmpty(fallbackErrMsg)) {
                resultMsg = fallbackErrMsg!!
            }
        }
        SignWithUIFragment.handleResult(fragment, errCode, resultMsg, resultData)
    }
}
