/*
 * Presenter for a control panel that lets the driver go online or offline and shows which state is
 * current. onStart attaches click listeners to the view, adds an online-state listener to
 * DialogManager, registers a local broadcast receiver, and then draws the current state. onStop
 * undoes the listener and receiver, so start and stop calls must pair up. Start-off and end-off
 * callbacks from DialogManager run doStartOffSuccess or doEndOffSuccess, which update the view,
 * and each also logs an event through EventTracker.
 */
package com.peltelin.driver.home.main.homepage.component.controlpanelcomp.presenter

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.DialogManager
import com.didi.sdk.business.api.ToastUtil
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.config.ListenModeConfig
import com.didi.sdk.business.view.base.IPresenter
import com.peltelin.driver.base.RawActivity
import com.peltelin.driver.home.main.homepage.component.controlpanelcomp.view.IControlPanelView
import com.peltelin.driver.util.helper.DialogUtils

class ControlPanelPresenter(context: Context?) : IPresenter<IControlPanelView>(context), IControlPanelPresenter {

    /**
     * The receiver gets a reference to this presenter, and the same instance is used to register
     * and unregister it.
     */
    private val mReceiver: BroadcastReceiver = ControlPanelPresenterReceiver(this)

    private var mIsRegister = true
    private val mTestApollo = "xyg_test_toggle"

    private val mStartOnlineClickListener: View.OnClickListener = StartOnlineClickListener(this)

    private val mGoOfflineClickListener: View.OnClickListener = GoOfflineClickListener
    /**
     * Kept in a field so that removeListener in onStop gets the very object that addListener got
     * in setupDefaultCallback.
     */
    private val mCarListener = object: OnlineStateServiceProvider.OnlineStateListener{
        override fun onStartOff(triggeredBySetOnline: Boolean, bundle: Bundle?) {
            doStartOffSuccess()
            EventTracker.getInstance().trackEvent("ControlPanelPresenter doStartOffSuccess")
        }
        override fun onEndOff(triggeredBySetOnline: Boolean, bundle: Bundle?) {
            doEndOffSuccess()
            EventTracker.getInstance().trackEvent("ControlPanelPresenter doEndOffSuccess")
        }


    }

    companion object {
        const val ACTION_START_CAR_REQUEST = "ACTION_START_CAR_REQUEST"
        const val ACTION_MODE_SET_BUTTON_STATE_CHANGE_DATA = "ACTION_MODE_SET_BUTTON_STATE_CHANGE_DATA"
        //模式设置数据变化回调
        const val ACTION_MODE_SET_BUTTON_STATE_CHANGE = "ACTION_MODE_SET_BUTTON_STATE_CHANGE"

    }

    override fun onStart() {
        setupListeners()

        setupDefaultCallback()

        registerBroadCastReceiver()

        // The state is read after the listener and receiver are set up, so the view starts from
        // the current state even if it changed while the presenter was stopped.
        if (DialogManager.getInstance().isOnline()) {
            view!!.showOnlineState()
        } else {
            view!!.showOfflineState()
        }
    }

    override fun onStop() {
        // onStart adds them again
        DialogManager.getInstance().removeListener(mCarListener)
        unRegisterBroadCastReceiver()
    }

    override fun setupListeners() {
        view!!.setOnStartOnlineListener(mStartOnlineClickListener)
        view!!.setOnGoOfflineListener(mGoOfflineClickListener)
    }

    override fun registerBroadCastReceiver() {
        val filter = IntentFilter()
        filter.addAction(ACTION_START_CAR_REQUEST)
        filter.addAction("action_link_state_online")
        filter.addAction("action_link_state_offline")
        filter.addAction("action_update_listen_btn_txt")
        filter.addAction(ACTION_MODE_SET_BUTTON_STATE_CHANGE)


        // LocalBroadcastManager only delivers broadcasts sent within this app's process, so these
        // actions must be sent through it and not as system broadcasts.
        LocalBroadcastManager.getInstance(context).registerReceiver(mReceiver, filter)
    }

    override fun unRegisterBroadCastReceiver() {
        // Both onStop and onDestroyView call this, so it may run twice in a row; any exception is
        // only printed, so teardown goes on.
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setupDefaultCallback() {
        DialogManager.getInstance().addListener(mCarListener)
    }


    override fun startOffTxt(startOffTxt: String, msg: String) {
        ToastUtil.getInstance().showToast(startOffTxt, Toast.LENGTH_SHORT)
    }

    override fun dismissWaitingDialog() {
        DialogUtils.dismissWaitingDialog(RawActivity.getTopActivity() as Activity)
    }

    override fun switchOnlineClick() {
        DialogManager.getInstance().switchOnline()
    }


    override fun doEndOffSuccess() {
        view!!.showOfflineState()
    }

    /**
     * Listen mode is only redrawn once ListenModeConfig reports ready. Otherwise only the loading
     * indicator is hidden.
     */
    override fun doStartOffSuccess() {
        view!!.hideStartOffLoading()
        if (ListenModeConfig.getInstance().isReady) {
            view!!.refreshListenMode()
        }

    }


    /**
     * This runs the same unregister as onStop before the view is unbound.
     */
    override fun onDestroyView() {
        unRegisterBroadCastReceiver()
        view!!.unbindView()
    }


    /**
     * This method and the two below do nothing when no view is attached, unlike onStart and the
     * state callbacks, which assert one with !!.
     */
    override fun onResume() {
        if(view != null) {
            view?.resumeView()
        }
    }

    override fun playListenerMode() {
        if(view != null) {
            view?.showListenerMode()
        }
    }

    /**
     * The flag is stored even when no view is attached, so it is not lost while the view is
     * missing.
     */
    override fun setDriverRegisterStatus(isRegister: Boolean) {
        this.mIsRegister = isRegister
        if(view != null) {
            view?.setDriverRegisterStatus(isRegister)
        }
    }
}
