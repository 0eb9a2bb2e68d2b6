/*
 * Defines the control panel presenter's calls: listener and receiver setup and teardown, online
 * switching with its results, the waiting dialog, listen mode and registration state.
 */
package com.peltelin.driver.home.main.homepage.component.controlpanelcomp.presenter

/** What the control panel's presenter does. */
interface IControlPanelPresenter {
    fun setupListeners()
    fun setupDefaultCallback()
    fun registerBroadCastReceiver()
    fun unRegisterBroadCastReceiver()
    fun startOffTxt(startOffTxt: String, msg: String)
    fun switchOnlineClick()
    fun doStartOffSuccess()
    fun doEndOffSuccess()
    fun dismissWaitingDialog()
    fun playListenerMode()
    fun setDriverRegisterStatus(isRegister: Boolean)
}
