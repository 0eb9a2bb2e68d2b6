package com.peltelin.driver.home.main.homepage.component.controlpanelcomp.presenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * The panel's broadcasts: a go-online request switches the state; the push link coming up or down ends the
 * waiting dialog; a listen-mode change shows the mode; the mode-setting change says whether the driver may go online.
 */
internal class ControlPanelPresenterReceiver(private val presenter: ControlPanelPresenter) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            ControlPanelPresenter.ACTION_START_CAR_REQUEST -> presenter.switchOnlineClick()
            "action_link_state_online", "action_link_state_offline" -> presenter.dismissWaitingDialog()
            "action_update_listen_btn_txt" -> presenter.playListenerMode()
            ControlPanelPresenter.ACTION_MODE_SET_BUTTON_STATE_CHANGE -> presenter.setDriverRegisterStatus(
                intent.getBooleanExtra(ControlPanelPresenter.ACTION_MODE_SET_BUTTON_STATE_CHANGE_DATA, true))
        }
    }
}
