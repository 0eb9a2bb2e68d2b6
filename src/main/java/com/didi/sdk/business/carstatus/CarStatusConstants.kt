/*
 * Holds integer codes for the car-status flow: a face-verification business code and, in RespCode,
 * response codes for starting and ending online work.
 */
package com.didi.sdk.business.carstatus

class CarStatusConstants {
    companion object {
        const val START_OFF_FACE_VERITY_BIZ_CODE = 80000
    }

    class RespCode {

        companion object {
            /**
             * The negative codes cover -1000 through -1011 with no gaps and no repeats, so -1012
             * is the next value in that run; 13004 sits outside it.
             */
            const val RESPONSE_START_OFF_ERROR = -1001
            const val RESPONSE_DRIVER_PREPARATION = -1000
            const val RESPONSE_GRAB_ORDER_NUM_IS_ZERO = -1002
            const val RESPONSE_ACCOUNT_BANNED = -1003
            const val RESPONSE_START_OFF_ERR_NEED_CONFIRM_PROTOCOL = -1004//需要用户确认接单协议
            const val RESPONSE_NEED_VERIFY_ID_CARD = -1005//需要实名认证确认姓名和身份证号
            const val RESPONSE_VERSION_LOW = -1006//客户端版本过低
            const val RESPONSE_START_OFF_INTERVENE = -1007//需要客服介入
            const val RESPONSE_FACE_VERIFY = -1008//需要C端人脸识别
            const val RESPONSE_OFFLINE_RED_ENVELOPE_ERROR = -1009//下线红包
            const val RESPONSE_START_OFF_OCCUPY_ERROR = -1010//接单时被其他司机占用
            const val RESPONSE_END_OFF_INTERVENE = -1011//需要客服介入
            const val RESPONSE_START_OFF_ERR_NEED_RECORD_PERMIS = 13004
        }

    }
}
