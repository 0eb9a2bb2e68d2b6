/*
 * Runs the home page's info requests through RequestHandler. A run collects header, location, hot
 * map and reward data into its fields. Each counted request raises pendingCount, and each done
 * lowers it and records whether it failed. The run hands a HomePageInfo to its callback only after
 * finish has been called and pendingCount is zero, and not while its cancelled flag is set.
 */
package com.peltelin.driver.home

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.home.model.HomePageInfo
import com.peltelin.driver.home.model.HomeResponse
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * The home page's info requests: one runs at a time (currentHandler); a request made meanwhile waits (waitingHandler),
 * replacing one that waited before, and runs when the current one finishes.
 */
object HomeRepository {
    /**
     * One NetRequest per path is built for each RequestHandler.
     */
    const val API_HEADER = "driver/home/header"
    const val API_LOC = "driver/home/location"
    const val API_HOT_MAP = "driver/home/hotmap"
    const val API_REWARD = "driver/home/reward"

    @JvmStatic
    var currentHandler: RequestHandler? = null

    @JvmStatic
    var waitingHandler: RequestHandler? = null

    fun request(states: Int, callback: Callback?) {
        // type and states both start as the requested flags; states may gain bits through addState
        // during the run, while type keeps the flags as asked and is reported as requestType.
        val next = RequestHandler(states, states, callback)
        // With no current run, this one starts at once; otherwise it only waits, and an older
        // waiting run is cancelled and dropped. E.g. request(B) and then request(C) while A runs:
        // A continues, B is cancelled and C waits.
        if (currentHandler == null) {
            currentHandler = next
            next.perform()
        } else {
            waitingHandler?.cancel()
            waitingHandler = next
        }
    }

    /** Cancels the running and the waiting request. */
    fun cancel() {
        currentHandler?.cancel()
        waitingHandler?.cancel()
        // Both fields are cleared after cancelling, so the next request starts at once.
        currentHandler = null
        waitingHandler = null
    }

    interface Callback {
        fun onRequestFinish(homePageInfo: HomePageInfo)
    }

    /** A request's answer: success for errno 0, else failure; the hooks run before the lambdas. */
    abstract class InnerCallback<T>(
        private val success: ((T) -> Unit)?,
        private val failure: ((BaseNetResponse) -> Unit)?
    ) : NetRequestCallback<T> {
        /**
         * A null answer, or one whose errno is not 0, takes the failure way. An answer that is not
         * a BaseNetResponse counts as success whenever it is non-null. The failure lambda gets the
         * answer itself when it is a BaseNetResponse, else a new one with NetClient.ERRNO_NETWORK.
         */
        override fun onReceiveResponse(id: String?, response: T) {
            if (response == null || (response is BaseNetResponse && response.errno != 0)) {
                onResponseError(response)
                failure?.invoke(response as? BaseNetResponse ?: BaseNetResponse(NetClient.ERRNO_NETWORK, null))
            } else {
                onResponseSuccess(response)
                success?.invoke(response)
            }
        }

        /**
         * Transport errors call onFail instead of onResponseError, then the same failure lambda.
         */
        override fun onReceiveError(id: String?, response: BaseNetResponse) {
            onFail(response)
            failure?.invoke(response)
        }

        open fun onResponseSuccess(response: T) {}

        open fun onResponseError(response: T?) {}

        open fun onFail(response: BaseNetResponse?) {}
    }

    /** The location answer's data, handed on by LocInfoRequestCallback. */
    interface LocInfoCallback {
        fun onSuccess(data: Any?)
    }

    /**
     * One run of requests chosen by state flags; finish() (flag 64) hands the gathered info to the callback once no
     * request is pending.
     */
    class RequestHandler(private val type: Int, @Volatile private var states: Int, callback: Callback?) {
        /**
         * Wraps the caller's callback; attachCallback later replaces this wrapper entirely.
         */
        private var callback: Callback? = HomePageInfoCallback(callback)
        private val cancelled = AtomicBoolean(false)
        /**
         * Counted requests not yet done; delivery waits for zero.
         */
        private val pendingCount = AtomicInteger(0)
        private val headerRequest = NetRequest.NetRequestBuilder().url(API_HEADER).build()
        private val locRequest = NetRequest.NetRequestBuilder().url(API_LOC).build()
        private val hotMapRequest = NetRequest.NetRequestBuilder().url(API_HOT_MAP).build()
        private val rewardRequest = NetRequest.NetRequestBuilder().url(API_REWARD).build()
        /**
         * Set by finish and cleared on delivery, so one finish yields at most one delivery even if
         * done is called again later.
         */
        private var finishing = false
        /**
         * Number of done(true) calls in this run, passed on as the failed count of HomePageInfo.
         */
        private var failed = 0
        private var headerInfo: HomePageInfo.HeaderInfo? = null
        private var locInfo: Any? = null
        private var hotMapInfo: Any? = null
        private var rewardInfo: Any? = null
        /**
         * Location data arrives through this callback rather than through dataCallback, and it
         * always counts as a success.
         */
        private val locInfoCallback = object : LocInfoCallback {
            override fun onSuccess(data: Any?) {
                locInfo = data
                done(false)
            }
        }

        fun perform() = RequestHandlerPerformRequest(this).invoke()

        fun cancel() = RequestHandlerCancel(this).invoke()

        fun cancelled() = cancelled

        fun attachCallback(callback: Callback?) {
            this.callback = callback
        }

        fun headerRequest() = headerRequest
        fun locRequest() = locRequest
        fun hotMapRequest() = hotMapRequest
        fun rewardRequest() = rewardRequest

        fun pendingCount() = pendingCount
        /**
         * Bitwise test: e.g. with states 2|8|512|64 = 586, hasState(8) is true and hasState(32) is
         * false.
         */
        fun hasState(state: Int) = states and state != 0
        fun addState(state: Int) {
            // Only sets bits; no shown code clears a state during a run.
            states = states or state
        }

        fun locInfo() = locInfo
        fun hotMapInfo() = hotMapInfo
        fun rewardInfo() = rewardInfo
        fun setLocInfo(info: Any?) {
            locInfo = info
        }

        fun setHotMapInfo(info: Any?) {
            hotMapInfo = info
        }

        fun setRewardInfo(info: Any?) {
            rewardInfo = info
        }

        fun setHeaderInfo(info: HomePageInfo.HeaderInfo?) {
            headerInfo = info
        }

        fun getLocInfoCallback(): LocInfoCallback = locInfoCallback

        /**
         * Also true before any request has been counted.
         */
        fun isReady() = pendingCount.get() == 0
        fun requestType() = type

        /** Sends a request, counted as pending until done() is called for it. */
        fun <T> send(request: NetRequest, callback: NetRequestCallback<T>) {
            // Counted before execute, so an answer that arrives at once cannot decrement before
            // the increment.
            pendingCount.incrementAndGet()
            NetClient.getInstance().execute(request, callback)
        }

        /** A callback for a "data" answer that hands the data to the setter. */
        fun dataCallback(set: (Any?) -> Unit): NetRequestCallback<HomeResponse<Any>> =
            object : InnerCallback<HomeResponse<Any>>({ set(it.data); done(false) }, { done(true) }) {}

        /** One pending request ended. */
        fun done(failure: Boolean) {
            // The failure is tallied before the decrement, so a delivery triggered by this call
            // already includes it.
            if (failure) failed++
            pendingCount.decrementAndGet()
            deliver()
        }

        fun finish() {
            // While requests are open this only marks the run, and the last done delivers. E.g.
            // with two pending: finish shows nothing, the first done leaves one pending, and the
            // second done delivers.
            finishing = true
            deliver()
        }

        private fun deliver() {
            // All three conditions must hold; when cancelled, nothing is delivered and finishing
            // stays set.
            if (finishing && isReady() && !cancelled.get()) {
                // Cleared before calling back, so a done reached from inside the callback does not
                // deliver again.
                finishing = false
                callback?.onRequestFinish(HomePageInfo(type, headerInfo, locInfo, hotMapInfo, rewardInfo, failed))
            }
        }
    }
}
