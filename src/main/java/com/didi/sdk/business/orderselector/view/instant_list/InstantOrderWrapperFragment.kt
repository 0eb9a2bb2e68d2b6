/*
 * The page is one centered TextView; onViewCreated observes the orders LiveData of a view model
 * created with the activity as owner.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.didi.sdk.business.orderselector.constants.OrderSelectorConstants
import com.didi.sdk.business.orderselector.view.InstantOrderListViewModelCreator

/** The instant-order page: the orders of the activity's shared list, or the refresh notice while there are none. */
class InstantOrderWrapperFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { gravity = Gravity.CENTER }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner, updates stop with the view; an empty list shows
        // AUTO_REFRESH_DESC, otherwise one id per line, e.g. [a, b] as two lines.
        InstantOrderListViewModelCreator().create(requireActivity()).orders.observe(viewLifecycleOwner) {
            (view as TextView).text = if (it.isEmpty()) OrderSelectorConstants.AUTO_REFRESH_DESC else it.joinToString("\n")
        }
    }
}
