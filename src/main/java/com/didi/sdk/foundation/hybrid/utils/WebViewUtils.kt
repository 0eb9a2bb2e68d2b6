/*
 * Tears down web views. destroyWebView injects a script that pauses the page's audio and video,
 * drops focus, detaches the view from its parent, clears its children and destroys it.
 * destroyFusionWebView runs that same teardown and then calls release. Both return false for a
 * null view and true otherwise.
 */
package com.didi.sdk.foundation.hybrid.utils

import android.view.ViewGroup
import android.webkit.WebView
import com.didi.onehybrid.container.FusionWebView

class WebViewUtils {


    companion object {

        /***
         * 销毁WebView
         * 暂停页面中的音频和视频、removeFromParent
         * @param view 要销毁的WebView
         * @return view不为null时返回true
         */
        @JvmStatic
        fun destroyWebView(view: WebView?): Boolean {
            view?.let { web ->
                web.loadUrl("javascript:(function(){Array.prototype.slice.call(document.getElementsByTagName('audio')).concat(Array.prototype.slice.call(document.getElementsByTagName('video'))).forEach(function(av){try{av.pause();}catch(e){console.log(e.stack);}});})();")
                //使WebView失去焦点
                web.clearFocus()

                (web.parent as? ViewGroup)?.removeView(web)
                web.removeAllViews()
                web.destroy()
                return true
            }
            return false
        }

        @JvmStatic
        fun destroyFusionWebView(view: FusionWebView?): Boolean {
            view?.let {
                // FusionWebView is passed as a plain WebView here, so it gets the full generic
                // teardown before release.
                destroyWebView(view)
                view.release()
                return true
            }
            return false
        }

    }


}
