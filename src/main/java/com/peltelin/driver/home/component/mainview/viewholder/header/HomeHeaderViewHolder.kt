/*
 * Wraps a HomeHeaderContainerView as a header row of the home list and passes full and partial
 * header data into it, checking that the item really carries header info.
 */
package com.peltelin.driver.home.component.mainview.viewholder.header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.AppInfoService
import com.peltelin.driver.home.component.mainview.HomeListAdapter
import com.peltelin.driver.home.component.mainview.widgets.header.HomeHeaderContainerView
import com.peltelin.driver.home.model.HomePageInfo

// 本 VH 只做 [HomeHeaderContainerView] 的 bind / bindPartial 转发.
class HomeHeaderViewHolder(itemView: View) : HomeListAdapter.AbsViewHolder(itemView) {

    companion object {
        fun build(layoutInflater: LayoutInflater, root: ViewGroup): HomeHeaderViewHolder {
            val containerView = HomeHeaderContainerView(root.context)
            return HomeHeaderViewHolder(containerView)
        }
    }

    /**
     * The cast holds only when the item view is a HomeHeaderContainerView, as build creates it;
     * any other view fails at construction.
     */
    private val containerView: HomeHeaderContainerView = itemView as HomeHeaderContainerView

    override fun bind(itemData: HomeListAdapter.ItemData, position: Int) {
        if (itemData.type == HomeListAdapter.TYPE_HEADER && itemData.data is HomePageInfo.HeaderInfo) {
            containerView.bind(itemData.data as HomePageInfo.HeaderInfo)
        } else {
            // A type or data mismatch throws only in debug builds; otherwise it is ignored and the
            // view keeps its earlier content.
            if (AppInfoService.getInstance().isDebug) {
                throw IllegalStateException(
                    "The type(${itemData.type}) mismatch, expect type is 0"
                )
            }
        }
    }

    override fun bindPartial(payloads: Map<String, Any?>) {
        containerView.bindPartial(payloads)
    }
}
