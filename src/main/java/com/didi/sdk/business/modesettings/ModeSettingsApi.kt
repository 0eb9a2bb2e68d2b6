package com.didi.sdk.business.modesettings

import com.didi.sdk.business.api.RequestEnvService

/** Where the listen-mode APIs live: the app's server. */
object ModeSettingsApi {
    @JvmStatic
    fun getApiUrl(): String = RequestEnvService.getInstance().getApiV1DriverUrl()
}
