/*
 * Builds the selector view in code: a ViewPager whose adapter, on the child fragment manager,
 * holds FlavorConfig's tabs.
 */
package com.didi.sdk.business.orderselector.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.didi.sdk.business.orderselector.FlavorConfig

/** The order selector: one page a tab of FlavorConfig, full screen. */
class OrderSelectorDialogFragment : DialogFragment() {
    companion object {
        const val TAG = "order_selector"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must come before the dialog is created, so it is called in onCreate.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ViewPager(inflater.context).apply {
            // Pages added through a fragment manager need their container to have an id, so one is
            // generated.
            id = View.generateViewId()
            adapter = PagesAdapter(childFragmentManager).apply { setData(FlavorConfig.getTabs()) }
        }
}
