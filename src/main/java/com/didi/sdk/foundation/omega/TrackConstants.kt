/*
 * Groups tracking constants: key names for company id and app name, a virtual package name, and
 * two host strings.
 */
package com.didi.sdk.foundation.omega

import android.content.Context

import kotlin.jvm.JvmStatic

internal class TrackConstants {
    companion object {
        /**
         * JvmStatic lets Java callers write TrackConstants.getTuiCid(context). It returns null for
         * any context.
         */
        @JvmStatic
        fun getTuiCid(context: Context): String? {
            return null
        }

        const val KEY_COMPANY_ID = "company_id"

        const val OMEGA_VIRTUAL_PACKAGE_NAME = "com.example.driver.fictitious"

        const val OMEGA_HOST = "omgup.tracker.example"

        const val MAS_HOST = "omgup.mas.example"

        const val S_APP_NAME = "s_app_name"
    }
}
