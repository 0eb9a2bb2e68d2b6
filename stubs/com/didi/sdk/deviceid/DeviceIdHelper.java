/*
 * Stand-in for the device-id SDK (com.didi.sdk.deviceid.DeviceIdHelper): the "suuid", a random id made once per
 * process.
 */
package com.didi.sdk.deviceid;

import java.util.UUID;

public class DeviceIdHelper {
    private static final String SUUID = UUID.randomUUID().toString().replace("-", "");

    public static String getSuuid() {
        return SUUID;
    }
}
