/*
 * Marks int fields, functions and parameters that hold a bubble display priority, and is kept only
 * in source.
 */
package com.didi.sdk.foundation.map.widgets.bubble.model

/**
 * 气泡的优先级
 */
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.VALUE_PARAMETER
)
@MustBeDocumented
annotation class BubblePriority {
    /**
     * The no-stop priority is 2 and the wait-passenger priority is 3.
     */
    companion object {
        /**
         * 不要在当前站停留的气泡显示的优先级
         */
        const val BUBBLE_PRIORITY_NO_STOP = 2
        /**
         * 等待乘客的气泡显示的优先级
         */
        const val BUBBLE_PRIORITY_WAIT_PASSENGER = 3
    }
}
