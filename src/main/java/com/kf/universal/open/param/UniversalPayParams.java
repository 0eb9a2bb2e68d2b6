package com.kf.universal.open.param;

import java.io.Serializable;

/** The order that the universal pay module pays for, as the host app hands it over. */
public class UniversalPayParams implements Serializable {
    public String oid;
    public int bid;
    public String accessKeyId;
    public String outToken;
    public int orderStatus;
    public String carLevel;
    public boolean isPrepay;
    public int source;
}
