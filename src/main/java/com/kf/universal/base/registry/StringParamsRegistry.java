package com.kf.universal.base.registry;

import com.kf.universal.base.commonparams.provider.StringParamsProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The registered providers of plain string common params, in order of registration. */
public class StringParamsRegistry {
    private static final List<StringParamsProvider> PROVIDERS = new CopyOnWriteArrayList<>();

    public static void register(StringParamsProvider provider) {
        PROVIDERS.add(provider);
    }

    public static List<StringParamsProvider> getProviders() {
        return PROVIDERS;
    }
}
