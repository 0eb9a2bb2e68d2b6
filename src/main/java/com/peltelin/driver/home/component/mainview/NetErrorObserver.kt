/*
 * Switches the home screen between the message list and the network error layout: true hides the
 * RecyclerView and shows the error layout, and false does the reverse.
 */
package com.peltelin.driver.home.component.mainview

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.peltelin.driver.R

/**
 * HomeFragment 网络错误状态观察者
 */
internal class NetErrorObserver(private val fragment: HomeFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        updateNetErrorState(t)
    }

    /**
     * requireView() throws if the fragment has no view, so this must only run while the fragment's
     * view exists.
     */
    fun updateNetErrorState(t: Boolean) {
        if (t) {
            fragment.requireView().findViewById<RecyclerView>(R.id.homeListView).visibility = View.GONE
            fragment.requireView().findViewById<LinearLayout>(R.id.net_error_layout).visibility = View.VISIBLE
        } else {
            fragment.requireView().findViewById<LinearLayout>(R.id.net_error_layout).visibility = View.GONE
            fragment.requireView().findViewById<RecyclerView>(R.id.homeListView).visibility = View.VISIBLE
        }
    }
}
