package com.didi.sdk.foundation.hybrid

/**
 * Web helpers of the hybrid module; WebUtilsInstance2 makes a new one for each caller.
 */
class WebUtils
