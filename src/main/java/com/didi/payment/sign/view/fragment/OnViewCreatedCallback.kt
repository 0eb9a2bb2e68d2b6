package com.didi.payment.sign.view.fragment

import com.didi.payment.sign.server.bean.SignMarketingResponse

class OnViewCreatedCallback(private val fragment: SignMarketingInfoFragment) : (SignMarketingResponse) -> Unit {
    /**
     * Each response is passed unchanged to the fragment's handleMarketingResponse.
     */
    override fun invoke(p1: SignMarketingResponse) {
        handleResponse(p1)
    }

    fun handleResponse(it: SignMarketingResponse) {
        fragment.handleMarketingResponse(it)
    }
}
