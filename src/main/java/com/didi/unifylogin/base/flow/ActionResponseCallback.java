/*
 * Handles the reply to an RPC that fetches login actions. With errno 0 it stores the actions
 * globally and tells the flow they are ready. A null reply, a nonzero errno or a transport failure
 * each report flow error -1 to the view.
 */
package com.didi.unifylogin.base.flow;

import com.didi.unifylogin.base.action.ActionStore;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

class ActionResponseCallback implements RpcService.Callback<ActionResponse> {

    final LoginFlow host;

    ActionResponseCallback(LoginFlow host) {
        this.host = host;
    }

    @Override
    public void onSuccess(ActionResponse actionResponse) {
        handleActionResponse(actionResponse);
    }

    public void handleActionResponse(ActionResponse actionResponse) {
        if (actionResponse != null && actionResponse.errno == 0) {
            // The actions are stored first, so they are already in ActionStore when the host is
            // notified.
            ActionStore.setActions(actionResponse.actions);
            host.onActionsReady();
        } else {
            host.view.onFlowError(-1);
        }
    }

    @Override
    public void onFailure(IOException e) {
        host.view.onFlowError(-1);
        e.printStackTrace();
    }

}
