/*
 * Stand-in for a JS engine value (Hummer): holds the value a script gave.
 */
package com.didi.hummer.core.engine;

public class JSValue {
    private final Object value;

    public JSValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
