/*
 * Stand-in for the device-id SDK under its shrunk name (com.didi.sdk.eightyfivehvuhgpap.eightyfivelzszovo): the
 * "suuid", a random id made once per process.
 */
package com.didi.sdk.eightyfivehvuhgpap;

import java.util.UUID;

public class eightyfivelzszovo {
    private static final String SUUID = UUID.randomUUID().toString().replace("-", "");

    public static String eightyfiveammfd() {
        return SUUID;
    }
}
