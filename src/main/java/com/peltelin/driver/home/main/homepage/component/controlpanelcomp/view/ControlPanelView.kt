/*
 * Builds the bottom panel from layout_control_panel and switches its views for the online and
 * offline states. The go-online click first shows the loading view, which stays up until
 * hideStartOffLoading or showOfflineState. The listen mode is read from shared preferences each
 * time it is refreshed.
 */
package com.peltelin.driver.home.main.homepage.component.controlpanelcomp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.api.config.ListenModeConfig
import com.peltelin.driver.R

/** The bottom panel of the home page: the driver's state, the go-online and go-offline buttons, the listen mode. */
class ControlPanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), IControlPanelView {
    private val stateView: TextView
    private val onlineButton: View
    private val offlineButton: View
    private val loadingView: View
    private val listenModeView: TextView

    init {
        orientation = VERTICAL
        // attachToRoot true makes the layout's children children of this LinearLayout, so the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.layout_control_panel, this, true)
        stateView = findViewById(R.id.control_panel_state)
        onlineButton = findViewById(R.id.control_panel_start_online)
        offlineButton = findViewById(R.id.control_panel_go_offline)
        loadingView = findViewById(R.id.control_panel_loading)
        listenModeView = findViewById(R.id.control_panel_listen_mode)
    }

    /**
     * Leaves loadingView as it is; hideStartOffLoading hides it before calling this.
     */
    override fun showOnlineState() {
        stateView.setText(R.string.control_panel_online)
        onlineButton.visibility = GONE
        offlineButton.visibility = VISIBLE
    }

    override fun showOfflineState() {
        stateView.setText(R.string.control_panel_offline)
        loadingView.visibility = GONE
        onlineButton.visibility = VISIBLE
        offlineButton.visibility = GONE
    }

    override fun hideStartOffLoading() {
        loadingView.visibility = GONE
        showOnlineState()
    }

    override fun setOnStartOnlineListener(listener: OnClickListener?) {
        // Wraps the listener so loading shows before it runs; a null listener clears the click
        // handler instead.
        onlineButton.setOnClickListener(listener?.let { l -> OnClickListener { loadingView.visibility = VISIBLE; l.onClick(it) } })
    }

    override fun setOnGoOfflineListener(listener: OnClickListener?) {
        offlineButton.setOnClickListener(listener)
    }

    override fun refreshListenMode() {
        // Reads "mode" from the private ListenModeConfig.PREFERENCES file, or an empty string if
        // it is unset, and formats it into the label.
        listenModeView.text = context.getString(R.string.control_panel_listen_mode,
            context.getSharedPreferences(ListenModeConfig.PREFERENCES, Context.MODE_PRIVATE).getString("mode", ""))
    }

    override fun showListenerMode() {
        refreshListenMode()
        listenModeView.visibility = VISIBLE
    }

    override fun unbindView() {
        // Drops both click handlers so the buttons no longer call into the presenter's listeners.
        onlineButton.setOnClickListener(null)
        offlineButton.setOnClickListener(null)
    }

    override fun resumeView() {
        // When ListenModeConfig isn't ready, the mode view keeps its current visibility.
        if (ListenModeConfig.getInstance().isReady) showListenerMode()
    }

    override fun setDriverRegisterStatus(isRegister: Boolean) {
        // A disabled button ignores clicks, so an unregistered driver can't start the go-online
        // flow.
        onlineButton.isEnabled = isRegister
    }
}
