package com.didi.casper.core.base.protocol

/**
 * The card manager's delegate, handed to the card views.
 */
interface CACasperManagerDelegate
