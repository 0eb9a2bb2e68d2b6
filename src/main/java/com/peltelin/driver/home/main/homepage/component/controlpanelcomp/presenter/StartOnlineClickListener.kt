package com.peltelin.driver.home.main.homepage.component.controlpanelcomp.presenter

import android.view.View

/** The go-online button: switches the driver's online state. */
internal class StartOnlineClickListener(private val presenter: ControlPanelPresenter) : View.OnClickListener {
    override fun onClick(v: View?) {
        presenter.switchOnlineClick()
    }
}
