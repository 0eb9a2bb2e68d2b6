/*
 * Picks the source text for a marketing popup from a remote toggle: the server-supplied value when
 * the toggle enables it, otherwise a configured string, otherwise empty.
 */
package com.didi.sdk.business.api.popup

import com.didichuxing.apollo.sdk.Apollo

object MarketPopupUtil {
    private const val KFDRIVER_POP_SOURCE_CONFIG = "kfdriver_pop_source_config"

    /**
    * 营销弹窗渠道：开关开启且使用服务端渠道时返回服务端渠道，否则返回配置的文案
    **/
   fun getSourceTxt(serverSource:String?):String {
        val toggle = Apollo.getToggle(KFDRIVER_POP_SOURCE_CONFIG)

        if (toggle.allow()) {
            val use = toggle.params.getInt("use_service", 0) == 1
            // A null or empty server value falls through to the configured text.
            if (use && !serverSource.isNullOrEmpty()) return serverSource
            val text = toggle.params.getString("zx_act_main_part", "")
            if (!text.isNullOrEmpty())  return text
        }
        return ""
    }
}
