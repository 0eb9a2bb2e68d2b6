/*
 * Collects the string keys used by serving-flow events. ActionKeys holds the action names that
 * announce order-lifecycle changes. ParamKeys holds the extra names whose values travel with those
 * actions. Sender and receiver must use the same constant, because these values are matched as
 * exact strings.
 */
package com.didi.sdk.business.api.serving.common;

public interface ServingConstants {

    interface ServingKeys {

        interface ActionKeys {
            String ACTION_ORDER_SERVING_ACTIVITY_FINISHED = "action_order_serving_activity_finished";
            // 订单状态发生变化
            String ACTION_ORDER_STATUS_CHANGED = "action_order_status_changed";
            // 司机取消订单
            String ACTION_ORDER_CANCELED_BY_DRIVER = "action_order_canceled_by_driver";
            // 订单状态异常
            String ACTION_ORDER_STATUS_ERROR = "action_order_status_error";

            String ACTION_ORDER_FINISH_SUCCESS = "action_order_finish_success";

            /**
             * Unlike the other action values, this one is upper case, so any matching has to use
             * this exact string.
             */
            String ACTION_GET_PAYMENT = "ACTION_GET_PAYMENT";

            // 乘客取消订单
            String ACTION_ORDER_CANCEL_BY_PASSENGER = "action_order_cancel_by_passenger";

        }

        /**
         * Keys for the extras that travel with the action names above.
         */
        interface ParamKeys {

            String PARAMS_DATA = "params_data";

            String ORDER_PASSENGER_ID = "order_passenger_id";

            String PARAMS_PAY_STATUS = "params_pay_status";

            String PARAMS_TRAVEL_ID = "params_travel_id";

            String PARAMS_OID = "params_oid";

            String O_STATE = "o_state";

            /**
             * This value is camelCase rather than snake_case, so it must be read back with this
             * exact constant.
             */
            String IS_ORDER_PRE_FINISHED = "isOrderPreFinished";

            String ORDER_BUSINESS_ID = "order_business_id";

            String IM_PRODUCT_ID = "im_product_id";

        }
    }

}
