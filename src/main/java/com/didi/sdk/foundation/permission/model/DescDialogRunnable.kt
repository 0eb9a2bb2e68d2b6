package com.didi.sdk.foundation.permission.model

import com.didi.sdk.foundation.permission.R
import com.didi.sdk.foundation.permission.ResourceUtils

/** Shows the description dialog the runnable names (its page, its permission). */
internal class DescDialogRunnable(private val desc: ShowPermissionDescRunnable) : Runnable {
    override fun run() {
        desc.owner.showRequestDesc(
            desc.activity,
            ResourceUtils.getString(R.string.permission_request_title),
            ResourceUtils.getString(R.string.permission_request_content, desc.permission.getDesc())
        )
    }
}
