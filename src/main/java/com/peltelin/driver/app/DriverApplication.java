/*
 * Initializes the app-wide services in onCreate in a fixed order. First come the static instance,
 * Apollo, text-to-speech, the context provider and key-value storage. Then come location updates,
 * dialog factories, the activity stack with broad-order recovery, the server config, status
 * polling and push. The dynamic cards start last. getInstance returns null until onCreate has run.
 */
package com.peltelin.driver.app;

import android.app.Application;

import com.didi.nav.sdk.common.voice.TtsManager;
import com.didi.sdk.business.api.ActivityStackService;
import com.didi.sdk.business.api.ConfigService;
import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.business.api.DialogService;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.business.api.LocationService;
import com.didi.sdk.business.broadorder.BroadOrderRecovery;
import com.didi.sdk.business.broadorder.FlavorBroadOrderManager;
import com.didi.sdk.business.carstatus.OnlineStatusPoller;
import com.didi.sdk.business.view.dialog.bottom_style.KfDialogFactory;
import com.didi.sdk.business.view.dialog.center_style.CenterNoticeDialogFactory;
import com.didi.sdk.foundation.push.didi.DiPush;
import com.didi.sdk.foundation.storage.PreferenceKVStorageFactory;
import com.didichuxing.apollo.sdk.Apollo;
import com.peltelin.driver.dynamic.KfDynamicHelper;

/**
 * The program's Application: keeps the process-wide instance and starts the parts that the program joins.
 */
public class DriverApplication extends Application {
    private static DriverApplication instance;

    public static DriverApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set right after super.onCreate, so code started below can already reach the application
        // through getInstance.
        instance = this;
        Apollo.init(this);
        TtsManager.getInstance().init(this);
        // Comes before the business services below; SchemeDispatcher, for one, asks this provider
        // for the current activity or the app context.
        ContextProviderService.getInstance().init(this);
        PreferenceKVStorageFactory.init(this);
        LocationService.getInstance().startCityIdUpdates();
        // business: dialogs, activity stack and foreground state, broad-order recovery, server config, online status
        DialogService.getInstance().registerFactory(DialogServiceProvider.DialogInfo.STYLE_BOTTOM, new KfDialogFactory());
        DialogService.getInstance().registerFactory(DialogServiceProvider.DialogInfo.STYLE_CENTER_NOTICE, new CenterNoticeDialogFactory());
        ActivityStackService.getInstance().init(this);
        // Added right after the stack service is initialized, before any activity of the app has
        // started.
        ActivityStackService.getInstance().addForegroundStateChangeListener(new BroadOrderRecovery());
        FlavorBroadOrderManager.getInstance().init();
        // The server config is refreshed at startup only for a driver whose access state reports
        // accessed.
        if (DriverInfoService.getInstance().getAccessState().isAccessed()) {
            ConfigService.getInstance().refresh();
        }
        OnlineStatusPoller.start();
        DiPush.start();
        // home: dynamic cards (with their cache load and preview download)
        KfDynamicHelper.INSTANCE.init(this);
    }
}
