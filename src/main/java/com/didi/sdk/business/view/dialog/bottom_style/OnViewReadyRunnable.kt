/*
 * Wraps the fragment's onViewReady call as a Runnable so it can be scheduled.
 */
package com.didi.sdk.business.view.dialog.bottom_style

internal class OnViewReadyRunnable(val fragment: KfDialogFragment) : Runnable {

    override fun run() {
        fragment.onViewReady()
    }
}
