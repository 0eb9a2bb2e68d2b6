/*
 * Reuses the weak card's layout (LAYOUT_ID) and refresh steps, then adds the message's tag.
 * refresh lets the parent fill the card before refreshTagView shows mTag in tagView. Clicks go
 * through the parent's handling unchanged.
 */
package com.peltelin.driver.home.component.mainview.viewholder.msg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R
import com.peltelin.driver.msg.db.HomeMsg

/** The plain message card: the weak card's layout with its tag shown. */
open class HomeNormalMsgViewHolder(itemView: View) : HomeWeakMsgViewHolder(itemView) {
    /**
     * The layout behind LAYOUT_ID must contain msg_tag, or this lookup fails when the holder is
     * built.
     */
    private val tagView: KfTextView = itemView.findViewById(R.id.msg_tag)

    override fun refresh(msg: HomeMsg) {
        super.refresh(msg)
        refreshTagView(msg.mTag, tagView)
    }

    override fun performCardClick(msg: HomeMsg) {
        super.performCardClick(msg)
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView adds the row view to the parent itself.
         */
        fun build(layoutInflater: LayoutInflater, root: ViewGroup?): HomeNormalMsgViewHolder =
            HomeNormalMsgViewHolder(layoutInflater.inflate(LAYOUT_ID, root, false))
    }
}
