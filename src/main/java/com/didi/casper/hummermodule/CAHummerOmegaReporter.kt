/*
 * Reports Hummer engine stages to CrossPlatformTracker. Config update, bundle download and bundle
 * unzip are each reported as a start/end pair, and page interaction time is measured from a given
 * start timestamp. Config update and interaction-time reports build a fresh tracker with their own
 * TrackInfo on each call. Download and unzip reuse the tracker from HummerTrackerProvider. End
 * calls turn a null error message into an empty string, and success defaults to false.
 */
package com.didi.casper.hummermodule

import com.didi.crossplatform.track.CrossPlatformTracker
import com.didi.crossplatform.track.model.EngineItem
import com.didi.crossplatform.track.model.PerformanceItem
import com.didi.crossplatform.track.model.TrackInfo

class CAHummerOmegaReporter {
    
    companion object {
        
        /**
         * 开始更新配置时调用
         */
        fun reportConfigUpdateStart() {
            // A new tracker is built on each call, so the start and end of a config update go
            // through separate instances that carry the same engine name and module version.
            CrossPlatformTracker(TrackInfo().apply {
                engineVersion = CASPER_MODULE_VERSION
                engineName = "Hummer"
            })
                .trackStart(EngineItem.CommonIndicator.UPDATE_CONFIG)
        }

        /**
         * 更新配置结束调用
         */
        fun reportConfigUpdateEnd(
            success: Boolean = false,
            errorMsg: String?,
        ) {
            CrossPlatformTracker(TrackInfo().apply {
                engineVersion = CASPER_MODULE_VERSION
                engineName = "Hummer"
            })
                .trackEnd(EngineItem.CommonIndicator.UPDATE_CONFIG, success, errorMsg ?: "")
        }

        /**
         * 开始下载 Bundle 时调用
         */
        fun reportBundleDownloadStart() {
            // Download and unzip share the provider's tracker instead of building one per call.
            HummerTrackerProvider.getTracker().trackStart(EngineItem.CommonIndicator.DOWNLOAD_BUNDLE)
        }

        /**
         * 下载 Bundle 结束时调用
         */
        fun reportBundleDownloadEnd(
            success: Boolean = false,
            errorMsg: String?,
        ) {
            HummerTrackerProvider.getTracker().trackEnd(
                EngineItem.CommonIndicator.DOWNLOAD_BUNDLE,
                success,
                errorMsg ?: ""
            )
        }

        /**
         * 开始解压 Bundle 时调用
         */
        fun reportBundleUnzipStart() {
            HummerTrackerProvider.getTracker().trackStart(EngineItem.CommonIndicator.UNZIP_BUNDLE)
        }

        /**
         * 解压 Bundle 结束时调用
         */
        fun reportBundleUnzipEnd(
            success: Boolean = false,
            errorMsg: String?,
        ) {
            HummerTrackerProvider.getTracker().trackEnd(
                EngineItem.CommonIndicator.UNZIP_BUNDLE,
                success,
                errorMsg ?: ""
            )
        }

        /**
         * 结束交互时调用
         */
        fun reportBizInteractionTime(
            startTime: Long,
            pageUrl: String?,
        ) {
            // With a null or empty URL nothing is reported at all, not even the timeout error.
            if (pageUrl.isNullOrEmpty()) {
                return
            }
            // startTime is compared with wall-clock milliseconds, so a start of 1000 read at 4500
            // gives 3500 ms, which is reported as performance.
            val costTime = System.currentTimeMillis() - startTime
            val tracker = CrossPlatformTracker(TrackInfo().apply {
                engineVersion = CASPER_MODULE_VERSION
                engineName = "Hummer"
                framework = "Casper"
                frameworkName = "Casper"
                frameworkVersion = HUMMER_SDK_VERSION
                host = "Casper"
                hostVersion = HUMMER_SDK_VERSION
                url = pageUrl
            })
            // 耗时达到 20 秒按超时错误上报，否则上报交互耗时
            if (costTime >= 20000) {
                // For example, a URL of "page" and 25000 ms give "page 25000ms values overtime!",
                // used as both message and detail.
                val msg = "$pageUrl $costTime" + "ms values overtime!"
                tracker.trackError(msg, "5001", msg, null)
            } else {
                tracker.trackPerformance(PerformanceItem.CommonIndicator.INTERACTION_TIME, costTime)
            }
        }
    }

}
