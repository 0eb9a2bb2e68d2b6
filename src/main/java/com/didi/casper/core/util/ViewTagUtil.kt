package com.didi.casper.core.util

import android.view.View
import com.didi.casper.core.R

/**
 * Marks a card view with the engine that rendered it ("H" for the script engine).
 */
object ViewTagUtil {
    fun setEngineTag(view: View, tag: String) {
        view.setTag(R.id.casper_engine_tag, tag)
    }
}
