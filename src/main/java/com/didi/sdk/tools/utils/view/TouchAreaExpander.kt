package com.didi.sdk.tools.utils.view

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/** Widens a view's touch area within its parent. */
class TouchAreaExpander(private val view: View) {
    /** Grows the touch area by px on every side (once the view is laid out). */
    fun expand(px: Int) {
        val parent = view.parent as? View ?: return
        parent.post {
            val rect = Rect()
            view.getHitRect(rect)
            rect.inset(-px, -px)
            parent.touchDelegate = TouchDelegate(rect, view)
        }
    }
}
