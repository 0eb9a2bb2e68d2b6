/*
 * Reads the destination change a broadcast carries under KEY_DATA_MODEL. A null intent, a missing
 * extra or a different type gives null.
 */
package com.peltelin.driver.order_serving.modifydestination

import android.content.Intent
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel

object ModifyDestinationHelper {
    /**
     * The extra key under which senders put the RequestModifyDestinationModel.
     */
    const val KEY_DATA_MODEL = "dataModel"

    /** The destination change a broadcast carries, or null. */
    @JvmStatic
    fun parseResult(intent: Intent?): RequestModifyDestinationModel? =
        intent?.getSerializableExtra(KEY_DATA_MODEL) as? RequestModifyDestinationModel
}
