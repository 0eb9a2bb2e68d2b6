package com.didi.nav.sdk.common.assistant.bean;

import com.sdk.poibase.model.RpcPoiBaseInfo;

/** The action_Property of a destination action (JSON field names). */
public class EndPoiData {
    public EndPoi end_poi;

    public static class EndPoi {
        public BaseInfo base_info;
    }

    /** A place: its coordinates. */
    public static class BaseInfo extends RpcPoiBaseInfo {
    }
}
