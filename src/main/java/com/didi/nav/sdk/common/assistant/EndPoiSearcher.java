package com.didi.nav.sdk.common.assistant;

import com.didi.nav.sdk.common.assistant.bean.EndPoiData;

/**
 * Adds and removes destination points; suggestion results return through SugPageCallBack.
 */
public interface EndPoiSearcher {

    int setSearchMode(boolean isNotify);

    boolean addEndPoi(EndPoiData.BaseInfo baseInfo);

    boolean searchSuggestions(String keyword, SugPageCallBack callBack);

    boolean removeEndPoi(EndPoiData.BaseInfo data);
}
