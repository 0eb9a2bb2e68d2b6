/*
 * Shows a popup web page and resizes its close button and web container once the base view setup
 * in super has run. The close icon becomes a 36dp square with a 5dp top margin. The container's
 * size comes from the screen width and the inherited height ratio. newInstance puts the banner
 * data and the web view flags and URL into the fragment arguments.
 */
package com.peltelin.driver.home.banner.internal.fragment

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.didi.sdk.foundation.tools.DisplayUtil
import com.peltelin.driver.R
import com.peltelin.driver.home.banner.model.PopupBannerItem
import java.io.Serializable

/**
 * Popup web view with adjusted close button placement and a width/height derived from the screen width and ratio.
 */
class CustomWidthPopupWebViewFragment : PopupWebViewFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val closeBtnParams = LinearLayout.LayoutParams(
            DisplayUtil.dimenToPx(R.dimen._36_dp),
            DisplayUtil.dimenToPx(R.dimen._36_dp)
        ).apply {
            setMargins(0, DisplayUtil.dimenToPx(R.dimen._5_dp), 0, 0)
        }
        view.findViewById<AppCompatImageView>(R.id.iv_close).layoutParams = closeBtnParams

        // Hide placeholder
        view.findViewById<View>(R.id.view_placeholder).visibility = View.GONE

        // Width is read from the system display metrics rather than the parent view, and the
        // container is made 10dp narrower than the screen. For example, 1080px minus a 30px margin
        // gives 1050px, and a heightRatio of 0.5 gives 525px, with toInt dropping any fraction.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val targetWidth = screenWidth - DisplayUtil.dimenToPx(R.dimen._10_dp)
        val targetHeight = (targetWidth * ratio.heightRatio).toInt()

        val container = view.findViewById<FrameLayout>(R.id.web_container)
        container.layoutParams.width = targetWidth
        container.layoutParams.height = targetHeight
        // Setting the layoutParams fields alone does not start a new layout pass, so this call is
        // needed for the new size to apply.
        container.requestLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(data: PopupBannerItem.Data): CustomWidthPopupWebViewFragment {
            return CustomWidthPopupWebViewFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_DATA, data as Serializable)
                    putBoolean("webview_has_title_bar", false)
                    putBoolean("webview_has_go_back", false)
                    putString("webview_url", data.url)
                }
            }
        }
    }
}
