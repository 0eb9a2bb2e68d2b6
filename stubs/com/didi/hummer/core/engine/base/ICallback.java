/*
 * Stand-in for the JS engine's native function type (Hummer): what a script calls.
 */
package com.didi.hummer.core.engine.base;

public interface ICallback {
    Object call(Object... args);
}
