/*
 * The constants sit in a companion object, so callers read them through the class name without
 * creating an instance.
 */
package com.peltelin.driver.order_serving

class ServingOmegaUtil {
    // Page type values
    companion object {
        const val orderServingMore = "order_serving_more"

        const val orderServing = "order_serving"

        const val orderServingBill = "order_serving_bill"

        const val trip = "trip"

        const val tripEnd = "trip_end"

        const val tripCancel = "trip_cancel"
    }
}
