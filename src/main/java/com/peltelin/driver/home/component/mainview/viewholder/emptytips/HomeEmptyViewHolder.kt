/*
 * Supplies the row view for the home list's empty state, inflated from a fixed layout, with
 * nothing bound per item.
 */
package com.peltelin.driver.home.component.mainview.viewholder.emptytips

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltelin.driver.R
import com.peltelin.driver.home.component.mainview.HomeListAdapter

class HomeEmptyViewHolder(itemView: View) : HomeListAdapter.AbsViewHolder(itemView) {

    companion object {
        fun build(layoutInflater: LayoutInflater, root: ViewGroup): HomeEmptyViewHolder {
            val itemView = layoutInflater.inflate(R.layout.layout_home_empty_view, root, false)
            return HomeEmptyViewHolder(itemView)
        }
    }

    /**
     * Binding does nothing, so the row shows the inflated layout unchanged for any item or
     * position.
     */
    override fun bind(itemData: HomeListAdapter.ItemData, position: Int) {

    }
}
