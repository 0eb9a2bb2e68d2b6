package com.didi.nav.sdk.common.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Slide-in and slide-out animations of the navigation cards.
 */
public class AnimHelper {
    private static final long DURATION = 300;

    /** Shows the view sliding up from below. */
    public static void showView(View view, OnAnimationEndListener listener) {
        view.setVisibility(View.VISIBLE);
        run(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getHeight() > 0 ? view.getHeight() : 200, 0), listener);
    }

    /** Slides the view down out of sight; the listener decides what becomes of it. */
    public static void hideView(View view, OnAnimationEndListener listener) {
        run(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, view.getHeight() > 0 ? view.getHeight() : 200), listener);
    }

    private static void run(ObjectAnimator animator, OnAnimationEndListener listener) {
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }
}
