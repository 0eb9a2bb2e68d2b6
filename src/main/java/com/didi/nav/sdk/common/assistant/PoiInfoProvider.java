/*
 * Serves POI data to the SDK by reading the owning VoiceAssistManager's fields on each call, so
 * results always match that manager's current state.
 */
package com.didi.nav.sdk.common.assistant;

import com.didi.map.sdk.assistant.poi.PoiDataProvider;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.List;

class PoiInfoProvider implements PoiDataProvider {
    final VoiceAssistManager owner;

    PoiInfoProvider(VoiceAssistManager owner) {
        this.owner = owner;
    }

    @Override
    public String getAddress() {
        return owner.curPage;
    }

    @Override
    public RpcPoiBaseInfo getOriginPoi() {
        return owner.originPoi;
    }

    @Override
    public RpcPoiBaseInfo getEndPoi() {
        return owner.destinationPoi;
    }

    @Override
    public List<RpcPoiBaseInfo> getPoiList() {
        // No POI list is supplied, so callers receive null.
        return null;
    }
}
