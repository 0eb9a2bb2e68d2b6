/*
 * Gives the shared ISignApi from SignApiProvider as a function object that takes no arguments.
 */
package com.didi.payment.sign.sdk.sign

import com.didi.payment.sign.sdk.open.ISignApi
import com.didi.payment.sign.sdk.open.SignApiProvider

object SignWithUIFragmentSignApiGetter: () -> ISignApi {

    override fun invoke(): ISignApi {
        return SignApiProvider.getInstance()
    }
}
