/*
 * Gives one shared CommonParams object, made through InstanceRegistry, whose methods hand
 * parameter providers to two registries: context-based providers are wrapped in a
 * ContextProviderAdapter first, while string providers are registered as given.
 */
package com.kf.universal.base.commonparams;

import com.kf.universal.base.commonparams.provider.ContextParamsProvider;
import com.kf.universal.base.commonparams.provider.StringParamsProvider;
import com.kf.universal.base.registry.ContextParamsRegistry;
import com.kf.universal.base.registry.StringParamsRegistry;
import com.kf.universal.base.singleton.InstanceRegistry;

public class CommonParams {

    /**
     * Private, yet InstanceRegistry still reaches it by reflection to build the single instance.
     */
    private CommonParams() {
    }

    public static CommonParams getInstance() {
        return InstanceRegistry.getInstance(CommonParams.class);
    }

    public void addContextProvider(ContextParamsProvider newContextParamsProvider) {
        ContextParamsRegistry.register(new ContextProviderAdapter(this, newContextParamsProvider));
    }

    public void addStringProvider(StringParamsProvider stringParamsProvider) {
        StringParamsRegistry.register(stringParamsProvider);
    }
}
