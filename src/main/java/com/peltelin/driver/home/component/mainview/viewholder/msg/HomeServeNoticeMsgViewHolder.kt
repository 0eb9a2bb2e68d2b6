/*
 * Serve-notice message card that keeps the normal message card's behavior; build inflates
 * LAYOUT_ID without attaching it to root and wraps it in this holder.
 */
package com.peltelin.driver.home.component.mainview.viewholder.msg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltelin.driver.msg.db.HomeMsg

/**
 * 通知类型牌子
 */
class HomeServeNoticeMsgViewHolder(itemView: View) : HomeNormalMsgViewHolder(itemView) {

    /**
     * Only delegates to the base card click handling.
     */
    override fun performCardClick(msg: HomeMsg) {
        super.performCardClick(msg)
    }

    companion object {
        fun build(layoutInflater: LayoutInflater, root: ViewGroup?): HomeServeNoticeMsgViewHolder {
            val itemView = layoutInflater.inflate(LAYOUT_ID, root, false)
            return HomeServeNoticeMsgViewHolder(
                itemView
            )
        }
    }
}
