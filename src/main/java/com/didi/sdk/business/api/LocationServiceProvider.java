package com.didi.sdk.business.api;

/** Location contracts. */
public interface LocationServiceProvider {

    /** The answer of a city-id lookup. */
    interface GetCityIdCallback {
        void onSuccess(String cityId);

        void onFail();
    }
}
