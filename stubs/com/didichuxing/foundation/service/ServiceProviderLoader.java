/*
 * Stand-in for the service framework's provider loader: the same as the SPI loader.
 */
package com.didichuxing.foundation.service;

public final class ServiceProviderLoader {
    private ServiceProviderLoader() {
    }

    public static <S> com.didichuxing.foundation.spi.ServiceLoader<S> load(Class<S> service) {
        return com.didichuxing.foundation.spi.ServiceLoader.load(service);
    }
}
