/*
 * Implements the dynamic bridge callbacks by forwarding them to the app's services: toggles, user
 * and system info, scheme routing, event tracking and toasts. Several share and address-book
 * callbacks have empty bodies.
 */
package com.peltelin.driver.dynamic

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.didi.hummer.core.engine.base.ICallback
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.PageNavigator
import com.didi.sdk.business.api.ToastService
import com.didi.sdk.business.api.ToggleService
import com.didi.sdk.foundation.hybrid.util.HybridInfoHelper
import com.didi.sdk.tools.utils.StringUtil
import com.peltelin.driver.SchemeDispatcher
import com.lorretro.libdynamic.bridge.DynamicBridge

class BridgeDelegate : DynamicBridge.BridgeDelegate {

    /**
     * The non-null assertion throws if defaultStatus is null, even when apolloName is set and the
     * default would never be read.
     */
    override fun getApollo(apolloName: String?, defaultStatus: Boolean?): Boolean? {
        return isApolloEnabled(apolloName, defaultStatus!!)
    }

    /**
     * A null name returns null rather than defaultExperimentValue, which is only passed on to
     * getParam.
     */
    override fun getApolloStringParam(apolloName: String?, paramKey: String?, defaultExperimentValue: String): String? {
        apolloName?.let {
            return ToggleService.getInstance().get(apolloName).getExperiment().getParam(paramKey, defaultExperimentValue)
        }
        return null
    }

    /**
     * The default is returned only for a null name. For any other name the toggle's allow()
     * decides, for example false for a disabled toggle even when the default is true.
     */
    fun isApolloEnabled(apolloName: String?, defaultStatus: Boolean): Boolean {
        apolloName?.let {
            return ToggleService.getInstance().get(apolloName).allow()
        }
        return defaultStatus
    }

    override fun getUserInfo(): Map<String, Any>? {
        return HybridInfoHelper.getUserInfo()
    }

    /**
     * Only an Activity context yields info; null or a non-Activity context returns null.
     */
    override fun getSystemInfo(context: Context?): Map<String, Any>? {
        var systemInfo: Map<String, Any>? = null
        (context as? Activity)?.also {
            systemInfo = HybridInfoHelper.getSystemInfo(it, null)
        }
        return systemInfo
    }

    override fun onHandleScheme(context: Context?, scheme: String?) {
        scheme?.also {
            // Web links open in a page, any other scheme goes to the dispatcher
            if (scheme.startsWith("https://") || scheme.startsWith("http://")) {
                // A null context falls back to the provider's shared context.
                PageNavigator.getInstance().openUrl(
                        (context ?: ContextProviderService.getInstance().getContext()), scheme)
            } else {
                SchemeDispatcher.getInstance().dispatch(Uri.parse(scheme))
            }
        }
    }

    override fun onEventTrack(eventId: String?, map: Map<*, *>?) {
        // Only the Map type is checked at runtime; keys and values reach the tracker without a
        // type check.
        OmegaTracker.getInstance().trackEvent(eventId, map as MutableMap<String, Any>?)
    }

    override fun startWebActivity(context: Context?, url: String?) {

    }

    override fun onToastShow(context: Context?, type: Int, content: String?) {
        if (context != null && !StringUtil.isEmpty(content)) {
            // Type 2 shows an info toast, and every other value, including 0 and 1, shows a plain
            // toast.
            if (type == TYPE_INFO_TOAST) {
                ToastService.getInstance().showInfoToast(content)
            } else {
                ToastService.getInstance().showToast(content)
            }
        }
    }

    override fun onOpenAddressBook(context: Context?, callbackFunction: ICallback) {

    }
    override fun onShareMiniProgram(context: Context?, jsonStr: String?) {
        // The JSON string is passed to the dispatcher as a Uri unchanged.
        jsonStr?.also {
            SchemeDispatcher.getInstance().dispatch(Uri.parse(it))
        }
    }

    /**
     * Of these constants, only TYPE_INFO_TOAST is read in this class.
     */
    companion object {
        private const val TYPE_COMPLETED_TOAST = 0
        private const val TYPE_ERROR_TOAST = 1
        private const val TYPE_INFO_TOAST = 2
    }

    override fun onTripShare(context: Context?, shareParams: Map<*, *>?) {

    }

    override fun onShareMoments(context: Context?, momentsUrl: String?) {

    }
}
