package com.peltelin.driver.home.component.mainview.widgets.header

import android.content.Context
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** Asks for the location again; shows "locating" until a sticky RefreshEvent(false) says the answer came. */
class HomeLocationRefreshButton(context: Context) : KfTextView(context) {

    /** Posted sticky: true when a location refresh starts, false when its answer (or failure) came. */
    class RefreshEvent(val refreshing: Boolean)

    init {
        id = R.id.home_location_refresh
        setText(R.string.home_location_refresh)
        setOnClickListener { EventBus.getDefault().postSticky(RefreshEvent(true)) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onRefreshEvent(event: RefreshEvent) {
        isEnabled = !event.refreshing
        setText(if (event.refreshing) R.string.home_locating else R.string.home_location_refresh)
    }
}
