package com.didichuxing.kop;

/**
 * Settings of the gateway (KOP) client.
 */
public class Config {
    /** Signing scheme: "2.0" signs the key fields without the secret; any other value signs everything with it. */
    public static String version = "1.0";
}
