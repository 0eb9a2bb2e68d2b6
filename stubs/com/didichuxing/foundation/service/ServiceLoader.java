/*
 * Stand-in for the service framework's loader: the same as the SPI loader (java.util.ServiceLoader over the
 * app's META-INF/services files).
 */
package com.didichuxing.foundation.service;

public final class ServiceLoader {
    private ServiceLoader() {
    }

    public static <S> com.didichuxing.foundation.spi.ServiceLoader<S> load(Class<S> service) {
        return com.didichuxing.foundation.spi.ServiceLoader.load(service);
    }
}
