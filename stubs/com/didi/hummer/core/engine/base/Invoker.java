/*
 * Stand-in for the JS engine's native component type (Hummer): a script's invoke(name, objID, method, ...args) reaches
 * the component registered under that name.
 */
package com.didi.hummer.core.engine.base;

import com.didi.hummer.context.HummerContext;

public interface Invoker {
    String getName();

    Object onInvoke(HummerContext context, long objectId, String methodName, Object... params);
}
