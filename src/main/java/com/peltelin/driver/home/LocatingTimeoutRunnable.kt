/*
 * When run, moves the view to state 32, but only if it is still locating.
 */
package com.peltelin.driver.home

internal class LocatingTimeoutRunnable(private val view: HomePageView) : Runnable {
    override fun run() {
        if (view.isLocating()) {
            view.updateState(32)
        }
    }
}
