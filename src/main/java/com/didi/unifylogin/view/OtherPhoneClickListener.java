package com.didi.unifylogin.view;

import android.view.View;

import com.didi.unifylogin.utils.LoginState;

/** "Other phone" on the one-key bind page: bind a phone number typed in instead. */
public class OtherPhoneClickListener implements View.OnClickListener {
    final OneKeyBindFragment fragment;

    public OtherPhoneClickListener(OneKeyBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.flow.goToState(LoginState.STATE_BIND_THIRD_PHONE);
    }
}
