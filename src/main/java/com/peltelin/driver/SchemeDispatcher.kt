package com.peltelin.driver

import android.content.Intent
import android.net.Uri
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.PageNavigator

/** Opens an app scheme (a non-web link) in the page that handles it. */
class SchemeDispatcher private constructor() {
    fun dispatch(uri: Uri?) {
        uri ?: return
        val context = ContextProviderService.getInstance().getCurrentActivity() ?: ContextProviderService.getInstance().getAppContext()
        PageNavigator.getInstance().openUrl(context, uri.toString())
    }

    companion object {
        private val INSTANCE = SchemeDispatcher()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
