/*
 * Handles the dialog's next button: it records a trace event, then moves the login flow, reached
 * through the token callback, to phone input.
 */
package com.didi.unifylogin.base.flow;

import android.view.View;

import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.LoginTrace;

class NextClickListener implements View.OnClickListener {

    final ThirdPartyFailTask host;

    NextClickListener(ThirdPartyFailTask host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        new LoginTrace("pub_passport_app_login_other_next_ck").send();
        host.host.outer.goToState(LoginState.STATE_INPUT_PHONE);
    }
}
