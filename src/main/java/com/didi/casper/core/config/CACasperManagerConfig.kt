package com.didi.casper.core.config

/**
 * The card manager's config: [injectDataKey] names the script global that receives a card's data.
 */
class CACasperManagerConfig(var injectDataKey: String? = null)
