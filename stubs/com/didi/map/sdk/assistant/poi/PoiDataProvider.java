/* Stand-in for the voice-assistant SDK (com.didi.map.sdk.assistant): see VoiceAssistant. */
package com.didi.map.sdk.assistant.poi;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.List;

public interface PoiDataProvider {
    String getAddress();

    RpcPoiBaseInfo getOriginPoi();

    RpcPoiBaseInfo getEndPoi();

    List<RpcPoiBaseInfo> getPoiList();
}
