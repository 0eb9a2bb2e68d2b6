/*
 * Declares destination search and navigation operations: adding a destination, keyword suggestions
 * and starting navigation report success as booleans.
 */
package com.didi.nav.sdk.common.assistant;

import androidx.annotation.Nullable;

import com.didi.nav.sdk.common.assistant.bean.EndPoiData;

import java.util.List;

/**
 * Adds destination points and starts navigation; suggestion results return through SuggestionResultCallback.
 */
public interface EndPoiSearcher {

    int setTrafficEnabled(boolean enabled);

    boolean addEndPoi(EndPoiData.BaseInfo baseInfo);

    boolean searchSuggestions(String keyword, SuggestionResultCallback callBack);

    boolean startNavigation(EndPoiData.BaseInfo data);

    interface SuggestionResultCallback {
        void onSuggestionsResult(@Nullable List<SuggestionEntity> suggestions);
    }
}
