package com.didi.unifylogin.base.flow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.unifylogin.base.net.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginService;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.util.HashMap;
import java.util.Map;

/** One login flow: asks the sign-in server for its actions, gets third-party tokens and moves its view between steps. */
public class LoginFlow {
    /** The sign-in server; the RPC stand-in sends its calls to the local base URL setting. */
    static final String BASE_URL = "https://login.service.example/passport";

    final LoginFlowView view;
    final Context context;
    final String tag = "LoginFlow ";
    final FragmentMessenger loginParam;
    private final Handler main = new Handler(Looper.getMainLooper());

    public LoginFlow(Context context, LoginFlowView view, FragmentMessenger loginParam) {
        this.context = context;
        this.view = view;
        this.loginParam = loginParam;
    }

    /** Asks the sign-in server which login actions it offers; ActionResponseCallback handles the answer. */
    public void requestActions() {
        Map<String, Object> params = new HashMap<>();
        params.put("scene", loginParam.getScene().getValue());
        new RpcServiceFactory(context).create(LoginService.class, BASE_URL)
                .getActions(params, new ActionResponseCallback(this));
    }

    void onActionsReady() {
        view.refresh();
    }

    public void goToState(LoginState state) {
        view.refresh(state);
    }

    public void getThirdPartyToken(TokenProvider provider) {
        provider.getToken(new TokenCallback(provider));
    }

    /** A source of login tokens: a third-party login, or the carrier's one-key login. */
    public interface TokenProvider {
        boolean isOneKey();

        String getChannel();

        void getToken(TokenCallback callback);
    }

    /** Gets a provider's token answer; a failure is handled on the main thread. */
    public class TokenCallback {
        final LoginFlow outer = LoginFlow.this;
        final TokenProvider provider;

        TokenCallback(TokenProvider provider) {
            this.provider = provider;
        }

        public void onFailure() {
            main.post(new ThirdPartyFailTask(this));
        }
    }
}
