/*
 * Serves a view pager one fragment per buildable order tab, rebuilding its parallel title and page
 * lists whenever setData gets a different tab list.
 */
package com.didi.sdk.business.orderselector.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.didi.sdk.business.orderselector.constants.OrderTabType

class PagesAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val factory = OrderSelectorFragmentFactory()
    private val tabList = ArrayList<OrderTabType>()
    private val fragments = ArrayList<Fragment>()

    override fun getPageTitle(position: Int): CharSequence? {
        return tabList[position].title
    }

    fun setData(tabs: List<OrderTabType>) {
        // Equal lists, compared element by element, leave the pages untouched.
        tabs.takeIf { tabList != it }?.let {
            tabList.clear()
            fragments.clear()
            // Unbuildable tabs are dropped from both lists, so [HH_SELECTOR, other] gives one
            // page.
            it.forEachIndexed { index, orderTabType ->
                factory.create(orderTabType)?.let {
                    tabList.add(tabs[index])
                    fragments.add(it)
                }
            }
            notifyDataSetChanged()
        }
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItemPosition(obj: Any): Int {
        // Every page counts as changed, so the pager recreates all pages after
        // notifyDataSetChanged.
        return POSITION_NONE
    }


}
