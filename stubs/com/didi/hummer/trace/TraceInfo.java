/*
 * Stand-in for the JS engine's trace info (Hummer): the name and version of the SDK it traces.
 */
package com.didi.hummer.trace;

public class TraceInfo {
    public final String name;
    public final String version;

    public TraceInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
