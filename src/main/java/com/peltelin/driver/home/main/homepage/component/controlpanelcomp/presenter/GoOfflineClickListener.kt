/*
 * Shared listener: when DialogManager reports the driver online, switchOnline toggles them
 * offline; an offline driver's click does nothing.
 */
package com.peltelin.driver.home.main.homepage.component.controlpanelcomp.presenter

import android.view.View
import com.didi.sdk.business.api.DialogManager

/** The go-offline button: an online driver goes offline. */
internal object GoOfflineClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        if (DialogManager.getInstance().isOnline()) {
            DialogManager.getInstance().switchOnline()
        }
    }
}
