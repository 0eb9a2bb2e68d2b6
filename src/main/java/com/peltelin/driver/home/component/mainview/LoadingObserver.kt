/*
 * Turns a Boolean loading flag into a loading dialog held by the home fragment. A true value
 * cancels any pending hide. It then keeps a dialog that is still showing, or opens a new one on
 * the top activity and stores it in the fragment. A false value schedules the fragment's hide
 * runnable instead.
 */
package com.peltelin.driver.home.component.mainview

import android.app.Activity
import androidx.lifecycle.Observer
import com.didi.sdk.business.api.DialogService
import com.didi.sdk.foundation.tools.DisplayUtil
import com.didi.sdk.tools.utils.HandlerUtils
import com.peltelin.driver.R
import com.peltelin.driver.home.HomePageView
import com.peltelin.driver.home.main.MainActivity

/**
 * HomeFragment Loading状态观察者
 */
internal class LoadingObserver(private val owner: HomePageView, private val fragment: HomeFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        updateLoading(t)
    }

    fun updateLoading(t: Boolean) {
        if (t) {
            HandlerUtils.removeCallbacks(fragment.loadingHideRunnable)
            // 显示Loading
            fragment.loadingDialog?.let {
                // 已有可复用的弹窗时不再重新创建
                if (it.isShowing && it.dialog != null) {
                    return
                }
            }

            fragment.loadingDialog =
                DialogService.getInstance().showLoading(
                    MainActivity.getTopActivity() as Activity, DisplayUtil.getString(
                        R.string.loading
                    )
                )
        } else {
            // The hide runs after 1000 ms, so a true value that arrives within that second removes
            // it and the current dialog stays in use.
            HandlerUtils.postDelayed(fragment.loadingHideRunnable, 1000L)
        }
    }
}
