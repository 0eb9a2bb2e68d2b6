/*
 * Caps the dialog's scroll view height to the space left after the title bar, the tip text and
 * their margins. It reads measured view heights, which are zero before the views are laid out. Any
 * view that is missing counts as zero.
 */
package com.peltelin.driver.order_serving.detour

import android.view.ViewGroup

/**
 * 描述：计算scrollview最大高度 (可用高度 - 提示文本高度 - 顶部bar高度 - 相关margin值)
 */
class MaxHeightRunnable(private val fragment: DetourDialogFragment) : Runnable {
    override fun run() {
        //计算标题栏总高度
        val titleBarHeight = fragment.titleBar?.height ?: 0

        //计算scrollview上下Margin值总和
        val margins: Int
        val scrollView = fragment.scrollView
        margins = if (scrollView != null) {
            ((scrollView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                    ((scrollView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        } else 0

        //计算默认提示文本总高度
        val tvHeight: Int
        val textView = fragment.tipTextView
        tvHeight = if (textView != null) {
            textView.height +
                    ((textView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                    ((textView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        } else 0

        // E.g. max content 800, title bar 100, margins 20 and tip 60 give 620. Nothing is set when
        // the scroll view is null.
        scrollView?.maxHeight =
            DetourDialogFragment.getMaxContentHeight() - titleBarHeight - margins - tvHeight
    }
}
