/*
 * Lists the calls the presenter makes on the panel: state switches, loading, click listeners,
 * listen mode, teardown, resume and registration.
 */
package com.peltelin.driver.home.main.homepage.component.controlpanelcomp.view

import android.view.View

/** The go-online control panel as its presenter drives it. */
interface IControlPanelView {
    fun showOnlineState()
    fun showOfflineState()
    fun hideStartOffLoading()
    fun setOnStartOnlineListener(listener: View.OnClickListener?)
    fun setOnGoOfflineListener(listener: View.OnClickListener?)
    fun refreshListenMode()
    fun showListenerMode()
    fun unbindView()
    fun resumeView()
    fun setDriverRegisterStatus(isRegister: Boolean)
}
