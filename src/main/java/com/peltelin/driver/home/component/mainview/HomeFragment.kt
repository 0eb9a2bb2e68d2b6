/*
 * Drives the home page from HomeRepository runs. refresh asks for location, header and reward
 * (flags 2, 8 and 512), and updateState always adds 64, so each run delivers to onRequestFinish. A
 * timer started by refresh asks for the hot map (32) if no location has come within
 * LOCATING_TIMEOUT, and a location answer stops the timer. onRequestFinish merges the answer into
 * the kept header and address. It then rebuilds the rows, or patches only the header row for a
 * location-only refresh. Banners come through HomeBanner, which calls show and hide here.
 */
package com.peltelin.driver.home.component.mainview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.DialogService
import com.didi.sdk.tools.utils.HandlerUtils
import com.peltelin.driver.R
import com.peltelin.driver.home.HomePageView
import com.peltelin.driver.home.HomeRepository
import com.peltelin.driver.home.LocatingTimeoutRunnable
import com.peltelin.driver.home.banner.HomeBanner
import com.peltelin.driver.home.component.mainview.widgets.header.HomeHeaderContainerView
import com.peltelin.driver.home.component.mainview.widgets.header.HomeLocationRefreshButton
import com.peltelin.driver.home.model.HomeLocNetResponse
import com.peltelin.driver.home.model.HomePageInfo
import com.peltelin.driver.msg.HomeMsgHandler
import com.peltelin.driver.splash.model.BannerResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The home page: its rows (header, message cards or the empty tips), its banners, the loading dialog and the
 * network-error view. It asks for its info (location, header, reward) when shown; without a location after
 * LOCATING_TIMEOUT it asks for the hot map instead.
 */
class HomeFragment : Fragment(), HomePageView, HomeRepository.Callback, HomeBanner.Callback {
    /**
     * Set true by each updateState and false by each delivered answer; LoadingObserver watches it
     * from onViewCreated.
     */
    val loading = MutableLiveData<Boolean>()
    val netError = MutableLiveData<Boolean>()
    var loadingDialog: DialogService.LoadingDialog? = null
    /**
     * Removed in onDestroyView together with the locating timer, so it cannot fire later through
     * this fragment.
     */
    val loadingHideRunnable = Runnable {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }
    private val adapter = HomeListAdapter()
    private val locatingTimeout = LocatingTimeoutRunnable(this)
    /**
     * True from refresh or a refresh event until a location answer comes or the hot map is asked
     * for.
     */
    private var locating = false
    /**
     * Kept across runs: a run without header data keeps the previous header.
     */
    private var headerInfo: HomePageInfo.HeaderInfo? = null
    private var address: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.homeListView)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        loading.observe(viewLifecycleOwner, LoadingObserver(this, this))
        netError.observe(viewLifecycleOwner, NetErrorObserver(this))
        HomeMsgHandler.messages.observe(viewLifecycleOwner) { showRows() }
        view.findViewById<View>(R.id.home_retry).setOnClickListener { refresh() }
        view.findViewById<View>(R.id.home_banner_close).setOnClickListener { HomeBanner.close() }
        EventBus.getDefault().register(this)
        HomeBanner.attach(requireContext(), this)
        showRows()
        // once the page's fragment transaction is done: the loading dialog is a fragment too
        view.post {
            refresh()
            HomeBanner.checkPendingOrder()
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        HomeBanner.detach(requireContext())
        HandlerUtils.removeCallbacks(locatingTimeout)
        HandlerUtils.removeCallbacks(loadingHideRunnable)
        // Drops both the running and the waiting run from the repository along with the view.
        HomeRepository.cancel()
        super.onDestroyView()
    }

    /** Asks for the page's info, the location first. */
    fun refresh() {
        locating = true
        // Removed before posting, so repeated refreshes keep a single timer, restarted from now.
        HandlerUtils.removeCallbacks(locatingTimeout)
        HandlerUtils.postDelayed(locatingTimeout, LOCATING_TIMEOUT)
        // E.g. 2|8|512 = 522; updateState adds 64, which gives 586.
        updateState(2 or 8 or 512)
    }

    override fun isLocating() = locating

    override fun updateState(state: Int) {
        // the hot map is asked for when locating gave up
        if (state and 32 != 0) locating = false
        // Set on every request, even one that only waits behind a running run.
        loading.value = true
        // Adding 64 always asks the run to deliver its answer to onRequestFinish.
        HomeRepository.request(state or 64, this)
    }

    override fun onRequestFinish(homePageInfo: HomePageInfo) {
        loading.value = false
        (homePageInfo.locInfo as? HomeLocNetResponse.LocInfo)?.let {
            // Only a location answer of type LocInfo ends locating and stops the timer.
            locating = false
            HandlerUtils.removeCallbacks(locatingTimeout)
            address = it.address
        }
        homePageInfo.headerInfo?.let { headerInfo = it }
        // The kept address is written onto the header each time, so a new header still shows the
        // last known address.
        headerInfo?.location = address
        // The error view shows only if a request failed and no header has ever arrived; a failure
        // after a header keeps the page.
        netError.value = homePageInfo.failedCount > 0 && headerInfo == null
        // LOCATION_REFRESH is 4|64 = 68, the type of a run from onRefreshEvent; with a header
        // present, the header is row 0, and only that row is patched.
        if (homePageInfo.requestType == LOCATION_REFRESH && headerInfo != null) {
            // only the location changed: the header row is updated in place
            adapter.updatePartial(0, mapOf(HomeHeaderContainerView.KEY_LOCATION to address))
        } else {
            showRows()
        }
    }

    /** The header's refresh button asks for the location again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: HomeLocationRefreshButton.RefreshEvent) {
        // Only a refreshing event asks again; an event with refreshing false is ignored.
        if (event.refreshing) {
            locating = true
            updateState(4)
        }
    }

    private fun showRows() {
        val rows = ArrayList<HomeListAdapter.ItemData>()
        headerInfo?.let { rows.add(HomeListAdapter.ItemData(HomeListAdapter.TYPE_HEADER, it)) }
        val messages = HomeMsgHandler.messages.value.orEmpty()
        // With no messages, one empty-tips row follows the header.
        if (messages.isEmpty()) rows.add(HomeListAdapter.ItemData(HomeListAdapter.TYPE_EMPTY, null))
        // Message types outside MSG_TYPES use row type 3, e.g. a type-7 message gets the type-3
        // row.
        messages.forEach { rows.add(HomeListAdapter.ItemData(if (it.mType in MSG_TYPES) it.mType else 3, it)) }
        adapter.setItems(rows)
    }

    override fun show(banners: List<BannerResponse.Data>) {
        // Banners that arrive after the view is gone are dropped.
        val view = view ?: return
        val list = view.findViewById<LinearLayout>(R.id.home_banner_list)
        list.removeAllViews()
        // Each banner becomes one text row showing only its title.
        banners.forEach { banner -> list.addView(TextView(requireContext()).apply { text = banner.title }) }
        view.findViewById<View>(R.id.home_banner).visibility = if (banners.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun hide() {
        view?.findViewById<View>(R.id.home_banner)?.visibility = View.GONE
    }

    companion object {
        /**
         * Ten seconds, in milliseconds.
         */
        const val LOCATING_TIMEOUT = 10_000L
        private const val LOCATION_REFRESH = 4 or 64
        /**
         * Message types passed through to the adapter as their own row types.
         */
        private val MSG_TYPES = setOf(3, 5, 6, 20)
    }
}
