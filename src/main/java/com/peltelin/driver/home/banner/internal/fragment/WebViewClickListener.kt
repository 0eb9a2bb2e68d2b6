/*
 * Handles a tap on the popup web view by tracking the event, reporting the splash id, and then
 * opening the link or falling back.
 */
package com.peltelin.driver.home.banner.internal.fragment

import android.view.View
import com.didi.sdk.foundation.hybrid.HybridLauncher
import com.peltelin.driver.splash.api.SplashApi
import com.peltelin.driver.util.EventTracker

/**
 * Click handler for the popup web view fragment.
 */
internal class WebViewClickListener(
    private val fragment: PopupWebViewFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        EventTracker.track("", fragment.data.eventName)
        SplashApi.report(fragment.data.splashId)
        // With a link, the page opens and DismissRunnable closes the popup 300 ms later.
        // postDelayed returns a non-null Boolean, so the elvis branch runs only when link is null.
        fragment.data.link?.let { link ->
            HybridLauncher.open(fragment.requireContext(), link)
            fragment.webView.postDelayed(
                DismissRunnable(fragment),
                150 * 2L
            )
        } ?: fragment.onNoLink()
    }
}
