/*
 * Forwards a finished home page result to an optional wrapped callback, then promotes the queued
 * handler, if any, to current and performs it.
 */
package com.peltelin.driver.home

import com.peltelin.driver.home.model.HomePageInfo

/**
 * 主页信息回调
 */
class HomePageInfoCallback(private val callback: HomeRepository.Callback?) : HomeRepository.Callback {

    override fun onRequestFinish(homePageInfo: HomePageInfo) {
        // Cleared first, so the slot is empty before any queued handler is promoted.
        HomeRepository.currentHandler = null

        callback?.onRequestFinish(homePageInfo)

        if (HomeRepository.waitingHandler != null) {
            // A queued handler is detached first, then made current and performed.
            val tempHandler = HomeRepository.waitingHandler
            HomeRepository.waitingHandler = null
            HomeRepository.currentHandler = tempHandler
            tempHandler!!.perform()
        }
    }
}
