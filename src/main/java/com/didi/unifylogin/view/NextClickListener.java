package com.didi.unifylogin.view;

import android.view.View;

import com.didi.unifylogin.onekey.OneKeyLoginHelper;

/** The one-key bind page's button: bind the carrier's phone number with a one-key token. */
public class NextClickListener implements View.OnClickListener {
    final OneKeyBindFragment fragment;

    public NextClickListener(OneKeyBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.flow.getThirdPartyToken(OneKeyLoginHelper.getProvider());
    }
}
