package com.didi.mait.sdk;

/**
 * The bundle SDK's settings: the user agent its stats carry, and the host (this machine, from the app's
 * dynamic_host setting) that serves its configs, uploads and stats.
 */
public class Mait {
    public static String userAgent = System.getProperty("http.agent", "");
    public static String host = "";
}
