/*
 * Copies each animated value, as a string, into the label held by the focus panel's controller
 * while the animator runs.
 */
package com.didi.safety.shannon.focus;

import android.animation.ValueAnimator;
import android.text.TextUtils;

/**
 * 动画更新文本
 */
class AnimatorTextUpdater implements ValueAnimator.AnimatorUpdateListener {

    final FocusPanel panel;

    AnimatorTextUpdater(FocusPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // String.valueOf turns a null animated value into the text "null" instead of failing.
        String text = String.valueOf(animation.getAnimatedValue());
        // text不相同才刷新
        if (!TextUtils.equals(text, panel.controller.label.getText())) {
            panel.controller.label.setText(text);
        }
    }
}
