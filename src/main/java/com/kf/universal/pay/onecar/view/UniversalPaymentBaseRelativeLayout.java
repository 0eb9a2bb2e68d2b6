/*
 * RelativeLayout version of the same touch handling: it consumes leftover taps and can block its
 * children.
 */
package com.kf.universal.pay.onecar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class UniversalPaymentBaseRelativeLayout extends RelativeLayout {
    public UniversalPaymentBaseRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Clickable, so taps that no child handles are consumed here rather than falling through.
        setClickable(true);
    }

    private boolean intercept;

    public boolean getIntercept() {
        return this.intercept;
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // True sends each touch to this layout, not to its children.
        return this.intercept;
    }
}
