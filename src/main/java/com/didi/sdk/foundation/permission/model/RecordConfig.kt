/*
 * Reads the record config's deny duration, falling back to 3*60*1000 when the config is null or
 * its value is zero or negative.
 */
package com.didi.sdk.foundation.permission.model

import com.didi.sdk.business.api.RecordServiceProvider

fun RecordServiceProvider.AudioRecordConfig?.getMaxPermisDenyDuration(): Long = (this?.maxDenyDuration() ?: 0L).let {
    if (it <= 0L) { 3*60*1000L} else { it }
}
