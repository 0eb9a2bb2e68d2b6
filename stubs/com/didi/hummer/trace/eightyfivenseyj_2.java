/*
 * Stand-in for the JS engine's trace info (Hummer, obfuscated name kept): the name and version of the SDK it traces.
 */
package com.didi.hummer.trace;

public class eightyfivenseyj_2 {
    public final String name;
    public final String version;

    public eightyfivenseyj_2(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
