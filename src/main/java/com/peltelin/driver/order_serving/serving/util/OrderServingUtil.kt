package com.peltelin.driver.order_serving.serving.util

object OrderServingUtil {
    private var orderDetail: Any? = null

    /** The detail of the order being served; null when none. */
    @JvmStatic
    fun getOrderDetail() = orderDetail

    @JvmStatic
    fun setOrderDetail(detail: Any?) {
        orderDetail = detail
    }
}
