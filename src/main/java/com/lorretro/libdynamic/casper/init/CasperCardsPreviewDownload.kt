/*
 * Suspend block asking CasperPreviewManager to download previews; each factory call yields a new
 * default request model.
 */
package com.lorretro.libdynamic.casper.init

import com.didi.casper.core.business.CACasperPreviewRequestModel
import com.didi.casper.core.business.CasperPreviewManager
import kotlinx.coroutines.CoroutineScope

val casperCardsPreviewDownload: suspend CoroutineScope.() -> Unit = {
    CasperPreviewManager.downloadPreview(
            { CACasperPreviewRequestModel() }
    )
}
