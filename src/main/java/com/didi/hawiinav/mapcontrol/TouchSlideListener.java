/*
 * Touch listener that counts move events since the last press; once a gesture passes two moves it
 * hides the owner's card and delays its re-show, never consuming the event.
 */
package com.didi.hawiinav.mapcontrol;

import android.view.MotionEvent;
import android.view.View;

class TouchSlideListener implements View.OnTouchListener {
    final MapCardController owner;

    TouchSlideListener(MapCardController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.touchCount = 0;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            owner.touchCount += 1;
        }
        // Every later event of that gesture, including the release, repeats this and pushes the
        // re-show back by resumeDelay.
        if (owner.touchCount > 2) {
            if (owner.canShowCard()) {
                owner.cardPending = owner.isAutoHideEnabled();
                owner.showCard(false);
                owner.handler.removeCallbacks(owner.cardShowRunnable);
                owner.handler.postDelayed(owner.cardShowRunnable, owner.resumeDelay);
            }
        }
        return false;
    }
}
