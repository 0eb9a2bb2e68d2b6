/*
 * Adapts the marketing response callback type to the fragment, forwarding each response to the
 * fragment's handler.
 */
package com.didi.payment.sign.view.fragment

import com.didi.payment.sign.server.bean.SignMarketingResponse

class OnViewCreatedCallback(private val fragment: SignMarketingInfoFragment) : (SignMarketingResponse) -> Unit {
    override fun invoke(response: SignMarketingResponse) {
        // Both invoke and handleResponse forward identically, so either entry works.
        handleResponse(response)
    }

    fun handleResponse(response: SignMarketingResponse) {
        fragment.handleMarketingResponse(response)
    }
}
