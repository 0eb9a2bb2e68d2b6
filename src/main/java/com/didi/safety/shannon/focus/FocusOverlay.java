/*
 * Builds the focus screen in code on a FrameLayout: a white ring as the focus icon in the centre,
 * a white label at the top and an OK button at the bottom. Icon, label and mode live in one
 * FocusController, which is handed to the touch listener and to FocusPanel and read by this view's
 * touch handling. The panel animates the label, and the button's listener acts on the overlay.
 */
package com.didi.safety.shannon.focus;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The focus screen: a ring-shaped focus icon that moves onto a touch while in mode 1, a label
 * above it and an action button that sets the focus (mode 2).
 */
public class FocusOverlay extends FrameLayout {
    final FocusController controller;
    public final FocusPanel panel;
    final Button action;

    public FocusOverlay(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        View icon = new View(context);
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        // A 2dp white stroke with no fill color set, so only a ring shows; at density 3 the stroke
        // is 6 px.
        ring.setStroke(Math.round(2 * density), Color.WHITE);
        icon.setBackground(ring);
        // A 72dp square, e.g. 216 px at density 3. Gravity.CENTER places the untranslated icon at
        // the overlay's centre, so translation offsets count from there.
        int size = Math.round(72 * density);
        addView(icon, new LayoutParams(size, size, Gravity.CENTER));
        TextView label = new TextView(context);
        label.setTextColor(Color.WHITE);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        action = new Button(context);
        action.setText(android.R.string.ok);
        addView(action, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        controller = new FocusController(icon, label);
        panel = new FocusPanel(controller);
        // Android calls an OnTouchListener before onTouchEvent, and onTouchEvent runs only when
        // the listener returns false. Any offsets the listener stores are therefore set before
        // onTouchEvent reads them.
        setOnTouchListener(new FocusTouchListener(controller));
        action.setOnClickListener(new ActionClickListener(this));
    }

    /**
     * Mode 1 lets a touch move the icon. Any other value makes onTouchEvent fall through to
     * FrameLayout.
     */
    public void setMode(int mode) {
        controller.mode = mode;
    }

    /** On touch-down in mode 1, moves the icon by the offset FocusTouchListener worked out. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down event moves the icon. Returning true claims the gesture, so its later
        // events still reach this method and go to the super.
        if (controller.mode == 1 && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Translation is relative to the centred layout position, so offsets of 0 and 0 keep
            // the icon in the middle.
            controller.focusIcon.setTranslationX(controller.transX);
            controller.focusIcon.setTranslationY(controller.transY);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
