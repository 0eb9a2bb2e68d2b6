/*
 * Marks int fields, functions and parameters that hold a bubble type, and is dropped after
 * compilation.
 */
package com.didi.sdk.foundation.map.widgets.bubble.model

/**
 * 气泡的类型
 */
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.VALUE_PARAMETER
)
@MustBeDocumented
annotation class BubbleType {
    /**
     * Types are 1 for no-stop and 2 for wait-passenger.
     */
    companion object {
        /**
         * 不要在当前站停留的气泡
         */
        const val BUBBLE_TYPE_NO_STOP = 1
        /**
         * 等待乘客的气泡
         */
        const val BUBBLE_TYPE_WAIT_PASSENGER = 2
    }
}
