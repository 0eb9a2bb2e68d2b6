package com.didi.safety.shannon.focus;

import android.animation.ValueAnimator;

/** Animates the focus screen's label text, e.g. a count from 3 down to 1. */
public class FocusPanel {
    final FocusController controller;

    FocusPanel(FocusController controller) {
        this.controller = controller;
    }

    public ValueAnimator animateLabel(int from, int to, long durationMs) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(durationMs);
        animator.addUpdateListener(new AnimatorTextUpdater(this));
        animator.start();
        return animator;
    }
}
