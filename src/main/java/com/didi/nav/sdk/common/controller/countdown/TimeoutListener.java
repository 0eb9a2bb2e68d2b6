package com.didi.nav.sdk.common.controller.countdown;

/**
 * Told when a countdown ends: on the confirm or on the cancel side.
 */
public interface TimeoutListener {
    void onConfirmAction();

    void onCancelAction();
}
