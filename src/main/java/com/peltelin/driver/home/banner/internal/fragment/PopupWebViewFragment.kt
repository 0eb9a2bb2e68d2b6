/*
 * Shows one popup banner as a web page inside PopupDialogFragment. The item data comes from the
 * arguments under KEY_DATA in onCreate. In onViewCreated, the url and the title-bar flag are read
 * from the same arguments under their own keys. The close icon closes the whole popup through the
 * owning fragment, and onNoLink reports this item to the owner's event listener.
 */
package com.peltelin.driver.home.banner.internal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.peltelin.driver.R
import com.peltelin.driver.home.banner.internal.PopupDialogFragment
import com.peltelin.driver.home.banner.model.PopupBannerItem

/** One popup banner's web page ("webview_url"), with an optional title bar and a close icon. */
open class PopupWebViewFragment : Fragment(), PopupWebHost {
    lateinit var data: PopupBannerItem.Data
    lateinit var webView: WebView

    /** The page's size ratio comes with its data. */
    val ratio: PopupBannerItem.Data get() = data

    /**
     * Valid only while this is a child of PopupDialogFragment; any other parent makes the cast
     * throw.
     */
    override val owner: PopupDialogFragment get() = requireParentFragment() as PopupDialogFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        data = requireArguments().getSerializable(KEY_DATA) as PopupBannerItem.Data
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_popup_webview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        view.findViewById<View>(R.id.webview_title_bar).visibility =
            if (args.getBoolean("webview_has_title_bar", true)) View.VISIBLE else View.GONE
        webView = view.findViewById(R.id.popup_webview)
        // With no url in the arguments, the web view stays empty.
        args.getString("webview_url")?.let { webView.loadUrl(it) }
        webView.setOnClickListener(WebViewClickListener(this))
        val close = view.findViewById<ImageView>(R.id.iv_close)
        close.setOnClickListener { owner.closePopup() }
        // Posted, so it runs after the current layout pass.
        close.post(TouchAreaRunnable(close))
    }

    override fun onDestroyView() {
        // Destroyed before super, together with the view; a later onCreateView inflates a new web
        // view.
        webView.destroy()
        super.onDestroyView()
    }

    /** This page has no link to open. */
    fun onNoLink() {
        owner.eventListener.onClose(data)
    }
}
