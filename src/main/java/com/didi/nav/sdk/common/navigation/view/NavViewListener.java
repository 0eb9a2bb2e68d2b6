package com.didi.nav.sdk.common.navigation.view;

import com.didi.nav.sdk.common.controller.countdown.TimeoutListener;

/**
 * What the navigation widgets tell the navigation page: the card and button actions (confirm and cancel as in
 * TimeoutListener).
 */
public interface NavViewListener extends TimeoutListener {
    void onAllButtonClick();

    void onRefreshClick();

    void onFullCardClosed();

    void onDetailClick();
}
