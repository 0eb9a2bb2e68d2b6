/*
 * Stand-in for the logging SDK: a value the logger reads when it needs it.
 */
package com.didi.sdk.logging.util;

public interface ValueSupplier<T> {
    T get();
}
