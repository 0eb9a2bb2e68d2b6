/*
 * Shows the popup banners one page at a time in a plain container, with the items read from its
 * arguments. Pages are the adapter's web fragments, and PopupCloseCallback routes a page's result
 * here: true dismisses the popup, while false moves to the next page through onNoLink. closePopup
 * goes through eventListener, which onViewCreated must have set first.
 */
package com.peltelin.driver.home.banner.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.peltelin.driver.R
import com.peltelin.driver.home.banner.model.PopupBannerItem

/** The popup of the home page's popup banners: shows their web pages one after another. */
class PopupDialogFragment : DialogFragment() {
    lateinit var eventListener: ChildBannerEventListener
    private lateinit var adapter: PopupBannerPagerAdapter
    private var current = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.popup_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val items = requireArguments().getSerializable(KEY_ITEMS) as ArrayList<PopupBannerItem.Data>
        adapter = PopupBannerPagerAdapter(items, PopupCloseCallback(this))
        eventListener = PopupBannerPagerEventListener(adapter)
        showPage(0)
    }

    private fun showPage(position: Int) {
        current = position
        // replace, not add, so only the current page lives in the container; commitNow puts the
        // page in place before the method returns, and the state-loss variant lets it run even
        // after the state is saved.
        childFragmentManager.beginTransaction().replace(R.id.popup_container, adapter.getItem(position)).commitNowAllowingStateLoss()
    }

    /** The page had no link to open: the next page, or the popup closes after the last. */
    fun onNoLink() {
        // E.g. with three items: page 0 goes to 1, page 1 goes to 2, and from page 2 the popup
        // closes.
        if (current + 1 < adapter.count) showPage(current + 1) else dismissPopup()
    }

    fun dismissPopup() {
        dismissAllowingStateLoss()
    }

    /** Closes the whole popup. */
    fun closePopup() {
        eventListener.closeAll()
    }

    companion object {
        const val TAG = "PopupDialogFragment"
        private const val KEY_ITEMS = "items"

        /**
         * The items travel as a Serializable list in the arguments, so they come back when the
         * fragment is recreated.
         */
        fun newInstance(items: ArrayList<PopupBannerItem.Data>) =
            PopupDialogFragment().apply { arguments = Bundle().apply { putSerializable(KEY_ITEMS, items) } }
    }
}
