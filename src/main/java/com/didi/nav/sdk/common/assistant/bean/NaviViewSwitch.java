package com.didi.nav.sdk.common.assistant.bean;

/** The action_Property of a recognized action (JSON field names). */
public class NaviViewSwitch {
    public String view_angle;
}
