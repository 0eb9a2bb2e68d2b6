package com.peltelin.driver.app;

import android.app.Application;

import com.didi.nav.sdk.common.voice.TtsManager;
import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.business.api.LocationService;
import com.didi.sdk.foundation.push.didi.DiPush;
import com.didi.sdk.foundation.storage.PreferenceKVStorageFactory;
import com.didichuxing.apollo.sdk.Apollo;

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
        instance = this;
        Apollo.init(this);
        TtsManager.getInstance().init(this);
        ContextProviderService.getInstance().init(this);
        PreferenceKVStorageFactory.init(this);
        LocationService.getInstance().startCityIdUpdates();
        DiPush.start();
    }
}
