/*
 * Stand-in for a JS engine context (Hummer): no script engine runs. It records the native components and functions
 * registered, the scripts evaluated, the globals set and the events fired, and hands a script's native calls
 * (callNative, invoke) to what was registered.
 */
package com.didi.hummer.context;

import android.content.Context;
import android.text.TextUtils;

import com.didi.hummer.core.engine.base.ICallback;
import com.didi.hummer.core.engine.base.Invoker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HummerContext {
    private final Context context;
    private final Map<String, Invoker> invokers = new LinkedHashMap<>();
    private final Map<String, ICallback> functions = new HashMap<>();
    private final Map<String, Object> globals = new HashMap<>();
    private final List<String> scripts = new ArrayList<>();
    private final List<Object[]> events = new ArrayList<>();
    private boolean destroyed;

    public HummerContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void registerInvoker(Invoker invoker) {
        invokers.put(invoker.getName(), invoker);
    }

    /** Records the script under its file name; an empty script or a destroyed context throws. */
    public Object evaluateJavaScript(String js, String fileName) {
        if (destroyed) throw new IllegalStateException("context destroyed");
        if (TextUtils.isEmpty(js)) throw new IllegalArgumentException("empty script: " + fileName);
        scripts.add(fileName + "\n" + js);
        return fileName;
    }

    /** Makes a native function callable from scripts under a global name. */
    public void registerJSFunction(String name, ICallback function) {
        functions.put(name, function);
    }

    /** A script calling a native function by its global name. */
    public Object callNative(String name, Object... args) {
        ICallback function = functions.get(name);
        if (function == null) throw new IllegalArgumentException("no native function " + name);
        return function.call(args);
    }

    /** A script's invoke(component, objID, method, ...args). */
    public Object invoke(String component, long objectId, String method, Object... args) {
        Invoker invoker = invokers.get(component);
        if (invoker == null) throw new IllegalArgumentException("no component " + component);
        return invoker.onInvoke(this, objectId, method, args);
    }

    public void setGlobal(String name, Object value) {
        globals.put(name, value);
    }

    public Object getGlobal(String name) {
        return globals.get(name);
    }

    /** Fires an event to the page's script: recorded as {channel, name, params}. */
    public void dispatchEvent(String channel, String name, Map<String, ?> params) {
        if (!destroyed) events.add(new Object[]{channel, name, params});
    }

    public List<Object[]> getEvents() {
        return Collections.unmodifiableList(events);
    }

    public Map<String, Invoker> getInvokers() {
        return Collections.unmodifiableMap(invokers);
    }

    /** The scripts evaluated, each as its file name, a line break and its text. */
    public List<String> getScripts() {
        return Collections.unmodifiableList(scripts);
    }

    public void destroy() {
        destroyed = true;
        functions.clear();
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
