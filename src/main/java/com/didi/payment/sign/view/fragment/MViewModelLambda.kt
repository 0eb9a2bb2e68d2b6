/*
 * Supplies the marketing view model scoped to the fragment's hosting activity.
 */
package com.didi.payment.sign.view.fragment

import androidx.lifecycle.ViewModelProviders
import com.didi.payment.sign.viewmodel.SignMarketingViewModel

class MViewModelLambda(private val fragment: SignMarketingInfoFragment) : () -> SignMarketingViewModel {
    override fun invoke(): SignMarketingViewModel {
        // Activity scope gives fragments of one activity a shared instance; requireActivity throws
        // if the fragment is detached.
        return ViewModelProviders.of(fragment.requireActivity()).get(SignMarketingViewModel::class.java)
    }
}
