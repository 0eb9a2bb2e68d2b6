package com.peltelin.driver.home.banner.internal.fragment

/**
 * Runnable that closes the popup of its host's owner.
 */
internal class DismissRunnable(private val target: PopupWebHost) : Runnable {
    /**
     * owner is read when this runs, not when the runnable is created.
     */
    override fun run() {
        target.owner.closePopup()
    }
}
