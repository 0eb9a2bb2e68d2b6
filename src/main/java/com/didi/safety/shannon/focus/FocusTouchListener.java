/*
 * On a touch down while the controller is in mode 1, stores in the controller's transX and transY
 * the offset between the touch point and the focus icon's position.
 */
package com.didi.safety.shannon.focus;

import android.view.MotionEvent;
import android.view.View;

import com.didi.safety.god.util.LogUtils;

/**
 * 触摸监听
 */
class FocusTouchListener implements View.OnTouchListener {

    final FocusController controller;

    FocusTouchListener(FocusController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 记录down状态，计算偏移
        if (controller.mode == 1 && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int left = controller.focusIcon.getLeft();
            int top = controller.focusIcon.getTop();
            int w = controller.focusIcon.getWidth();
            int h = controller.focusIcon.getHeight();
            LogUtils.log("down focusIcon, left===" + left + ", w=" + w + ", top=" + top + ", h=" + h);
            // Subtracting half the icon size centres the touch on the icon: with touch x 150,
            // width 100 and left 50, x is 100 and transX is 50.
            float x = event.getX() - w / 2f;
            float y = event.getY() - h / 2f;
            LogUtils.log("down x===" + x + ", y=" + y);
            controller.transX = x - left;
            controller.transY = y - top;
            LogUtils.log("down transX===" + controller.transX + ", transY=" + controller.transY);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
