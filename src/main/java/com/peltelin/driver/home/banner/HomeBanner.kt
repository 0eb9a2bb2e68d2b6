package com.peltelin.driver.home.banner

import android.content.Context
import android.content.IntentFilter
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.sdk.business.api.serving.ServingService
import com.didi.sdk.business.view.BaseRawActivity
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.peltelin.driver.home.banner.internal.PopupDialogFragment
import com.peltelin.driver.home.banner.model.PopupBannerItem
import com.peltelin.driver.splash.model.BannerResponse

/**
 * The home page's banners: once the pending-order check finds no running order, the banners are requested; the
 * line banners go to the page's banner view, the popup ones to a popup of web pages. Closed by the driver, they
 * stay closed (status) until the page is attached again.
 */
object HomeBanner {
    const val API_BANNER = "driver/home/banner"
    const val ACTION_RUNNING_ORDER_RESULT = "action_running_order_result"

    /** The page's banner view. */
    interface Callback {
        fun show(banners: List<BannerResponse.Data>)
        fun hide()
    }

    private var status = false
    private var loading = false
    private var callback: Callback? = null
    private val receiver = CheckPendingOrderReceiver()

    @JvmStatic
    fun isStatus() = status

    @JvmStatic
    fun getCallback() = callback

    @JvmStatic
    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun attach(context: Context, callback: Callback) {
        this.callback = callback
        status = false
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter(ACTION_RUNNING_ORDER_RESULT))
    }

    fun detach(context: Context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
        callback = null
    }

    /** Broadcasts whether an order is running: 1 yes, -1 no. */
    fun checkPendingOrder() {
        val running = ServingService.getInstance().orderCache.servingState?.isServingActive == true
        BroadcastUtil.send(ACTION_RUNNING_ORDER_RESULT) { it.putExtra("param_running_order_result", if (running) 1 else -1) }
    }

    @JvmStatic
    fun onPendingOrderResult() {
        if (status) return
        loading = true
        NetClient.getInstance().execute(NetRequest.NetRequestBuilder().url(API_BANNER).build(), BannerInfoCallback())
    }

    @JvmStatic
    fun showBanners(banners: ArrayList<BannerResponse.Data>) {
        callback?.show(banners.filter { !it.popup })
        val popups = banners.filter { it.popup }.map { PopupBannerItem.Data(it.url, it.link, it.eventName, it.id, it.heightRatio) }
        val activity = BaseRawActivity.getForegroundActivity() as? FragmentActivity
        if (popups.isNotEmpty() && activity != null) {
            PopupDialogFragment.newInstance(ArrayList(popups)).show(activity.supportFragmentManager, PopupDialogFragment.TAG)
        }
    }

    /** The driver closed the banners. */
    fun close() {
        status = true
        callback?.hide()
    }
}
