/*
 * Static list of providers that callers append to and read from; the copy-on-write list lets
 * readers iterate while another thread registers, and a provider registered twice appears twice.
 */
package com.kf.universal.base.registry;

import com.kf.universal.base.commonparams.provider.ContextParamsProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The registered providers of context-bound common params, in order of registration. */
public class ContextParamsRegistry {
    private static final List<ContextParamsProvider> PROVIDERS = new CopyOnWriteArrayList<>();

    public static void register(ContextParamsProvider provider) {
        PROVIDERS.add(provider);
    }

    public static List<ContextParamsProvider> getProviders() {
        return PROVIDERS;
    }
}
