/*
 * Base for home message cards. bind checks the item type, casts the item data to HomeMsg, passes
 * it to the subclass's refresh and records a show event. Subclasses use refreshTagView to update a
 * tag label, and the two click helpers to dispatch the message with different codes and record a
 * click event.
 */
package com.peltelin.driver.home.component.mainview.viewholder.msg

import android.view.View
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.home.component.mainview.HomeListAdapter
import com.peltelin.driver.msg.MsgDispatcher
import com.peltelin.driver.msg.db.HomeMsg
import com.peltelin.driver.util.EventTracker

abstract class AbsHomeMsgViewHolder(itemView: View) :
    HomeListAdapter.AbsViewHolder(itemView) {
    abstract fun refresh(msg: HomeMsg)

    final override fun bind(itemData: HomeListAdapter.ItemData, position: Int) {
        // Only types 3, 20, TYPE_MSG_WEAK and TYPE_MSG_SERVE_NOTICE are bound; any other type
        // throws IllegalStateException in debug builds and is silently skipped otherwise.
        if (itemData.getType() != 3
            && itemData.getType() != 20
            && itemData.getType() != HomeListAdapter.TYPE_MSG_WEAK
            && itemData.getType() != HomeListAdapter.TYPE_MSG_SERVE_NOTICE
        ) {
            if (AppInfoService.getInstance().isDebug) {
                error("The type(" + itemData.getType() + ") mismatch, expect type is 3 or 6 or 5")
            }
        } else {
            val msg = itemData.data as HomeMsg
            refresh(msg)
            EventTracker.trackShow("home", msg.mStatisticsContent)
        }
    }

    /**
     * Returns null when the tag equals the one already stored on the view. Otherwise it stores the
     * tag, shows the view only for non-empty text, and returns the new tag.
     */
    protected open fun refreshTagView(tagInfo: HomeMsg.TagBean?, tagView: KfTextView): HomeMsg.TagBean? {
        // 与当前已绑定的标签相同时视为无变化
        if (tagInfo == tagView.tag) {
            return null
        }
        tagView.tag = tagInfo
        if (!StringUtils.isEmpty(tagInfo?.mText)) {
            tagView.visibility = View.VISIBLE
            tagView.text = tagInfo?.mText
        } else {
            tagView.visibility = View.GONE
        }
        return tagInfo
    }

    protected open fun performButtonClick(msg: HomeMsg) {
        MsgDispatcher.dispatch(itemView.context, msg, 1)
        EventTracker.trackClick("home", msg.mStatisticsContent)
    }

    protected open fun performCardClick(msg: HomeMsg) {
        MsgDispatcher.dispatch(itemView.context, msg, 3)
        EventTracker.trackClick("home", msg.mStatisticsContent)
    }
}
