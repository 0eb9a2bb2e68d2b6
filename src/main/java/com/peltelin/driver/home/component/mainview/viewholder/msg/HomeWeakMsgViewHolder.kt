/*
 * Shows a HomeMsg as a compact card with its title, text and an optional bottom action label, and
 * handles taps on it. The message reaches the card only through refresh, and onClick reads it from
 * there: the action label opens the bottom URL, while a tap elsewhere on the card goes to
 * performCardClick.
 */
package com.peltelin.driver.home.component.mainview.viewholder.msg

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.PageNavigator
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R
import com.peltelin.driver.app.DriverApplication
import com.peltelin.driver.msg.db.HomeMsg

/**
 * 消息提醒弱样式卡片
 */

open class HomeWeakMsgViewHolder(itemView: View) : AbsHomeMsgViewHolder(itemView),
        View.OnClickListener {

    private val titleView: KfTextView
    private val contentView: KfTextView
    private val clickTxt: KfTextView

    private var msg: HomeMsg? = null

    init {
        titleView = itemView.findViewById(R.id.motorcade_title)
        contentView = itemView.findViewById(R.id.motorcade_content)
        clickTxt = itemView.findViewById(R.id.click_txt)

        clickTxt.setOnClickListener(this)
        itemView.setOnClickListener(this)
    }

    override fun refresh(msg: HomeMsg) {

        // Skips rebinding when refresh gets a message equal to the one already shown.
        if (this.msg == msg) {
            return
        }

        this.msg = msg

        titleView.text = msg.mTitle
        contentView.text = msg.mText

        // A null bottom or null text counts as empty, and GONE hides the label so it takes no
        // space.
        if (!TextUtils.isEmpty(msg.mBottom?.mText)) {
            clickTxt.visibility = View.VISIBLE
            clickTxt.text = msg.mBottom?.mText
        } else {
            clickTxt.visibility = View.GONE
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.click_txt -> {
                // With no bottom or no URL, the tap does nothing.
                msg?.mBottom?.mUrl?.let {
                    PageNavigator.getInstance().openUrl(DriverApplication.getInstance(), it)
                }
            }
            // Needs refresh to have run first, because msg!! throws while msg is still null.
            this.itemView.id -> performCardClick(msg!!)
        }
    }

    companion object {

        @JvmStatic
        protected val LAYOUT_ID = R.layout.layout_home_weak_msg_cardview

        fun build(layoutInflater: LayoutInflater, group: ViewGroup?): HomeWeakMsgViewHolder {
            // The parent group supplies layout params, but the view is not attached to it here.
            return HomeWeakMsgViewHolder(layoutInflater.inflate(LAYOUT_ID, group, false))
        }
    }

}
