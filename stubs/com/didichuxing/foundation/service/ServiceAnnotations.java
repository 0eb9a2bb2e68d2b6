/*
 * Stand-in for the service framework's annotations: marks a service interface for the loader.
 */
package com.didichuxing.foundation.service;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class ServiceAnnotations {
    private ServiceAnnotations() {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Service {
    }
}
