package com.didi.casper.core.business.model

import android.view.View

/**
 * A script bundle: where its page comes from and its script.
 */
open class CABundleModel(
    var pageUrl: String? = null,
    var jsContent: String? = null,
)

/**
 * A card of the feed: its bundle, id, data and the view it was rendered into.
 */
class CACasperCardModel(
    var id: String? = null,
    pageUrl: String? = null,
    jsContent: String? = null,
    var data: Map<String, Any?>? = null,
) : CABundleModel(pageUrl, jsContent) {
    var view: View? = null
}
