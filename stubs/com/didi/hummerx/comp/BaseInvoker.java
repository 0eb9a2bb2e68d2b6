/*
 * Stand-in for the base of the script components (HummerX): a component named as its script class; each call is
 * recorded (name, object id, method, arguments) and answered by handle(), which answers nothing unless overridden.
 */
package com.didi.hummerx.comp;

import com.didi.hummer.context.HummerContext;
import com.didi.hummer.core.engine.base.Invoker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class BaseInvoker implements Invoker {
    private static final List<String> CALLS = Collections.synchronizedList(new ArrayList<>());
    private final String name;

    protected BaseInvoker(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Object onInvoke(HummerContext context, long objectId, String methodName, Object... params) {
        CALLS.add(name + "#" + objectId + "." + methodName + Arrays.toString(params));
        return handle(context, methodName, params);
    }

    protected Object handle(HummerContext context, String methodName, Object[] params) {
        return null;
    }

    /** The calls so far, e.g. "Logger#0.log[hi]". */
    public static List<String> getCalls() {
        synchronized (CALLS) {
            return new ArrayList<>(CALLS);
        }
    }
}
