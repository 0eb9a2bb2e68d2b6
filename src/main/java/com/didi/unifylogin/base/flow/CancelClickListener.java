/*
 * Handles the cancel button of the switch-login-way dialog by sending a trace event; it changes no
 * login state.
 */
package com.didi.unifylogin.base.flow;

import android.view.View;

import com.didi.unifylogin.utils.LoginTrace;

class CancelClickListener implements View.OnClickListener {

    final ThirdPartyFailTask host;

    CancelClickListener(ThirdPartyFailTask host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        new LoginTrace("pub_passport_app_login_other_cancel_ck").send();
    }
}
