package com.peltelin.driver.home.main

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.sdk.business.api.DialogManager
import com.didi.sdk.business.api.config.ListenModeConfig
import com.didi.sdk.business.carstatus.CarStateManager
import com.peltelin.driver.R
import com.peltelin.driver.home.HomeRepository
import com.peltelin.driver.home.main.homepage.component.controlpanelcomp.presenter.ControlPanelPresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The go-online control panel in MainActivity: its buttons, the online state and its broadcasts. */
@RunWith(RobolectricTestRunner::class)
class ControlPanelTest {
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun setUp() {
        HomeRepository.cancel()
        CarStateManager.getInstance().updateStatus(false)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    private fun text(id: Int) = controller.get().findViewById<View>(id) as? TextView

    @Test
    fun goingOnlineAndOfflineFromThePanel() {
        assertEquals("Offline", text(R.id.control_panel_state)!!.text)
        text(R.id.control_panel_start_online)!!.performClick()
        assertTrue(DialogManager.getInstance().isOnline())
        assertEquals("Online: taking orders", text(R.id.control_panel_state)!!.text)
        assertEquals(View.GONE, controller.get().findViewById<View>(R.id.control_panel_loading)!!.visibility)
        text(R.id.control_panel_go_offline)!!.performClick()
        assertFalse(DialogManager.getInstance().isOnline())
        assertEquals("Offline", text(R.id.control_panel_state)!!.text)
        assertEquals(View.VISIBLE, text(R.id.control_panel_start_online)!!.visibility)
    }

    @Test
    fun afterARestartEachBroadcastIsHeardOnce() {
        controller.pause().stop().restart().resume()
        val broadcasts = LocalBroadcastManager.getInstance(controller.get())
        broadcasts.sendBroadcastSync(Intent(ControlPanelPresenter.ACTION_START_CAR_REQUEST))
        assertTrue(DialogManager.getInstance().isOnline())
        assertEquals("Online: taking orders", text(R.id.control_panel_state)!!.text)

        controller.get().getSharedPreferences(ListenModeConfig.PREFERENCES, Context.MODE_PRIVATE).edit().putString("mode", "Nearby").commit()
        broadcasts.sendBroadcastSync(Intent("action_update_listen_btn_txt"))
        assertEquals("Listen mode: Nearby", text(R.id.control_panel_listen_mode)!!.text)
        assertEquals(View.VISIBLE, text(R.id.control_panel_listen_mode)!!.visibility)

        broadcasts.sendBroadcastSync(Intent(ControlPanelPresenter.ACTION_MODE_SET_BUTTON_STATE_CHANGE)
            .putExtra(ControlPanelPresenter.ACTION_MODE_SET_BUTTON_STATE_CHANGE_DATA, false))
        assertFalse(text(R.id.control_panel_start_online)!!.isEnabled)
        controller.get().getSharedPreferences(ListenModeConfig.PREFERENCES, Context.MODE_PRIVATE).edit().clear().commit()
    }
}
