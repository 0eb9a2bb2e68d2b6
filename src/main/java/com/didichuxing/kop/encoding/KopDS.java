package com.didichuxing.kop.encoding;

/**
 * The device-state parameter ("kopds") sent with gateway requests.
 */
public class KopDS {
    public String wsgenv;
}
