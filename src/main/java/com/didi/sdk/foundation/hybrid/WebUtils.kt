package com.didi.sdk.foundation.hybrid

/**
 * Web helpers of the hybrid module; WebUtilsFactory makes a new one for each caller.
 */
class WebUtils
