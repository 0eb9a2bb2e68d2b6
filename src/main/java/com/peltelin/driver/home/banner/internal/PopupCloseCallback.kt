package com.peltelin.driver.home.banner.internal

import kotlin.jvm.internal.Lambda

/**
 * Callback created in onViewCreated; receives whether all popups should be closed.
 * Lambda(1) corresponds to one-parameter function type (Boolean) -> Unit.
 */
internal class PopupCloseCallback(
    private val fragment: PopupDialogFragment
) : Lambda<Unit>(1), Function1<Boolean, Unit> {

    /**
     * Satisfies Function1 by forwarding straight to onResult.
     */
    override fun invoke(p1: Boolean) = onResult(p1)

    fun onResult(result: Boolean) {
        // True closes the whole popup; false takes the no-link path instead.
        if (result) {
            fragment.dismissPopup()
        } else {
            fragment.onNoLink()
        }
    }
}
