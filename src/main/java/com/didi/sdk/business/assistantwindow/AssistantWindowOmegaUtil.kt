/*
 * Reports two assistant-window tracking events through OmegaTracker, each sending the page and
 * dock status as parameters.
 */
package com.didi.sdk.business.assistantwindow

import com.didi.sdk.business.api.OmegaTracker

internal class AssistantWindowOmegaUtil {
    companion object {
        /**
         *
         * @param page   当前行程状态
         * @param dock_status  车钥匙状态
         */
        @JvmStatic
        fun kf_dri_dock_sw(page:String,dock_status:String){
            // The event id is the flavor prefix plus a fixed suffix, so with the prefix "hh" this
            // sends "hh_dri_dock_sw".
            OmegaTracker.getInstance().trackEvent(FlavorAssistantWindow.getTrackEventIdPrefix()+"_dri_dock_sw", mapOf("page" to page,"dock_status" to dock_status))
        }

        /**
         *
         * @param page   当前行程状态
         * @param dock_status  车钥匙状态
         */
        @JvmStatic
        fun kf_dri_dock_ck(page:String,dock_status:String){
            OmegaTracker.getInstance().trackEvent(FlavorAssistantWindow.getTrackEventIdPrefix()+"_dri_dock_ck", mapOf("page" to page,"dock_status" to dock_status))
        }
    }
 }
