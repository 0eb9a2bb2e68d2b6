/*
 * Runs when fetching a third-party login token fails. It shows a generic failure error, reports
 * the failure to the one-key helper, and logs the scene and whether the provider is one-key. It
 * then takes one of three outcomes. In the third-party bind scene with a one-key provider, it
 * shows a tip and moves to the bind-phone state. After repeated one-key failures, it offers a
 * dialog to switch login way. Otherwise it only shows a tip.
 */
package com.didi.unifylogin.base.flow;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.api.LoginConfig;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.onekey.OneKeyLoginHelper;
import com.didi.unifylogin.utils.LoginLog;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.LoginTrace;

class ThirdPartyFailTask implements Runnable {

    final LoginFlow.TokenCallback host;

    ThirdPartyFailTask(LoginFlow.TokenCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.outer.view.showError(host.outer.context.getString(R.string.login_unify_login_fail));
        OneKeyLoginHelper.onTokenFailure();
        LoginLog.write(host.outer.tag + "getThirdPartyToken() onFailure :"
                + (host.outer.loginParam != null ? host.outer.loginParam.getScene().getValue() : null) + "  " + host.provider.isOneKey());
        if (host.outer.loginParam != null && host.outer.loginParam.getScene() == LoginScene.SCENE_THIRD_ONE_BIND_LOGIN
                && host.provider.isOneKey()) {
            host.outer.view.showTip(R.string.login_unify_onekey_get_token_error);
            new LoginTrace("pub_authorized_login_oauth_fail_sw").send();

            host.outer.goToState(LoginState.STATE_BIND_THIRD_PHONE);
            return;
        }

        // after repeated one-key failures, offer switching to another login way
        if (host.provider.isOneKey() && OneKeyLoginHelper.isEnabled() &&
                OneKeyLoginHelper.getFailureCount() > 2 && LoginConfig.shouldShowOtherWayDialog()) {
            // Gives 2 for the "oneKeyCL" channel and 1 for any other channel.
            int tokenFrom = "oneKeyCL".equals(host.provider.getChannel()) ? 2 : 1;
            new LoginTrace("pub_passport_app_login_other_sw").add("token_from", tokenFrom).send();
            // Next goes to phone input; Cancel only sends a trace.
            host.outer.view.showDialog(host.outer.context.getString(R.string.login_unify_login_authorize_failed),
                    host.outer.context.getString(R.string.login_unify_login_with_other_way),
                    host.outer.context.getString(R.string.login_unify_third_hint),
                    host.outer.context.getString(R.string.login_unify_third_party_cancel_btn),
                    new NextClickListener(this), new CancelClickListener(this));
            return;
        }

        host.outer.view.showTip(R.string.login_unify_onekey_get_token_error);
    }

}
