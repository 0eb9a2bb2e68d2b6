/*
 * Launches the home screen: it sets the layout, adds HomeFragment once, and ties a
 * ControlPanelPresenter to the control_panel view. The presenter is created before any other
 * lifecycle call, and onStart, onResume, onStop and onDestroy pass straight through to it.
 * OmegaTracker is registered with this activity on each create.
 */
package com.peltelin.driver.home.main;

import android.os.Bundle;

import com.didi.sdk.business.api.OmegaTracker;
import com.peltelin.driver.base.RawActivity;
import com.peltelin.driver.home.component.mainview.HomeFragment;
import com.peltelin.driver.home.main.homepage.component.controlpanelcomp.presenter.ControlPanelPresenter;
import com.peltelin.driver.home.main.homepage.component.controlpanelcomp.view.ControlPanelView;

/**
 * The launcher: hosts the home page (HomeFragment: its rows, banners, loading and net-error views) and the
 * go-online control panel, whose presenter follows this page's lifecycle.
 */
public class MainActivity extends RawActivity {
    private ControlPanelPresenter controlPanelPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.peltelin.driver.R.layout.activity_main);
        // After a recreation the fragment manager restores the earlier HomeFragment, so adding one
        // here again would stack two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(com.peltelin.driver.R.id.home_fragment_container, new HomeFragment(), "home").commit();
        }
        controlPanelPresenter = new ControlPanelPresenter(this);
        // activity_main must hold a ControlPanelView with this id, or the cast fails.
        controlPanelPresenter.setView((ControlPanelView) findViewById(com.peltelin.driver.R.id.control_panel));
        OmegaTracker.getInstance().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        controlPanelPresenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        controlPanelPresenter.onResume();
    }

    @Override
    protected void onStop() {
        // The presenter stops before the activity's own onStop, while its view is still fully
        // usable.
        controlPanelPresenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The presenter releases its view before the activity is torn down.
        controlPanelPresenter.onDestroyView();
        super.onDestroy();
    }
}
