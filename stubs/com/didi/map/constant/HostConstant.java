/*
 * Stand-in for the map engine's host settings (com.didi.map.constant.HostConstant): the route server (a setting,
 * this machine by default) and whether requests are signed.
 */
package com.didi.map.constant;

public class HostConstant {
    public static boolean ISENCRYPT = true;
    public static String ROUTE_SERVER = "http://127.0.0.1:8080/navi/route";

    public static String getROUTE_SERVER() {
        return ROUTE_SERVER;
    }
}
