package com.didi.casper.core.base.util

import android.app.Application

/**
 * The application the card framework was set up with; null until then.
 */
var CASPER_INIT_APPLICATION: Application? = null

fun Any?.isNotNull(): Boolean = this != null
