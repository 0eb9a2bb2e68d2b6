/*
 * Provides one static, empty method that Java can call without going through the companion.
 */
package com.didi.sdk.business.carstatus

class CarStatusOmegaUtil {
  companion object {
    @JvmStatic
    fun kf_home_orderInErrCard_sw() {
    }
  }
}
