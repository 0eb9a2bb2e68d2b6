/*
 * LinearLayout that consumes touches its children leave unhandled and can be switched to keep
 * every touch away from its children.
 */
package com.kf.universal.pay.onecar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class UniversalPaymentBaseLinearLayout extends LinearLayout {
    public UniversalPaymentBaseLinearLayout(Context context) {
        this(context, null);
    }

    public UniversalPaymentBaseLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Being clickable makes this layout consume taps, so they do not reach views behind it.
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
        // While the flag is true, touches go to this layout itself instead of its children.
        return this.intercept;
    }

    protected int layoutState;
}
