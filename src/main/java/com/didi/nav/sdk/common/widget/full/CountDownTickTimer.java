/*
 * Countdown for NavDynamicView that writes the remaining whole seconds into one button's text and
 * fires one TimeoutListener action when time runs out. mCountDownType selects the button and the
 * action: 0 pairs cancelText with onCancelAction, 1 pairs sureText with onConfirmAction, and any
 * other value does neither.
 */
package com.didi.nav.sdk.common.widget.full;

import android.os.CountDownTimer;

import com.didi.nav.sdk.common.controller.countdown.TimeoutListener;

class CountDownTickTimer extends CountDownTimer {
    final NavDynamicView navDynamicView;
    final int mCountDownType;
    final TimeoutListener listener;
    final String mCancelText;
    final String mSureText;

    CountDownTickTimer(NavDynamicView navDynamicView, long millisInFuture, long countDownInterval, int countDownType, TimeoutListener listener, String cancelText,String sureText) {
        super(millisInFuture, countDownInterval);
        this.navDynamicView = navDynamicView;
        this.mCountDownType = countDownType;
        this.listener = listener;
        mCancelText = cancelText;
        mSureText = sureText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, e.g. 4999 ms left gives 4.
        long currentSeconds = millisUntilFinished / 1000;
        if (currentSeconds == 1){
            // At one second left, FinalTickRunnable is posted on the view to run one second later.
            navDynamicView.postDelayed(new FinalTickRunnable(this),1000);
        }
        updateCountdownText(currentSeconds);
    }

    @Override
    public void onFinish() {
        if (mCountDownType == 0) {
            listener.onCancelAction();
        } else if (mCountDownType == 1) {
            listener.onConfirmAction();
        }
    }

    final void updateCountdownText(long currentSeconds) {
        if (mCountDownType == 0) {
            navDynamicView.cancelText.setText(mCancelText + "(" + currentSeconds + ")");
        } else if (mCountDownType == 1) {
            navDynamicView.sureText.setText(mSureText + "(" + currentSeconds + ")");
        }
    }

}
