/*
 * Stand-in for the SPI framework's provider annotation: marks a class that provides the given service interfaces.
 * The program lists its providers in META-INF/services files, which java.util.ServiceLoader reads.
 */
package com.didichuxing.foundation.spi.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceProvider {
    Class<?>[] value();
}
