/* Stand-in for the POI SDK's place (com.sdk.poibase.model.RpcPoiBaseInfo): its coordinates. */
package com.sdk.poibase.model;

public class RpcPoiBaseInfo {
    public double lat;
    public double lng;
}
