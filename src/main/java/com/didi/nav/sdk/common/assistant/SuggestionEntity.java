/*
 * Wraps one suggested destination's place record, kept in a public final field named after its
 * JSON key.
 */
package com.didi.nav.sdk.common.assistant;

import com.didi.nav.sdk.common.assistant.bean.EndPoiData;

/**
 * One suggested destination.
 */
public class SuggestionEntity {
    public final EndPoiData.BaseInfo base_info;

    public SuggestionEntity(EndPoiData.BaseInfo baseInfo) {
        this.base_info = baseInfo;
    }
}
