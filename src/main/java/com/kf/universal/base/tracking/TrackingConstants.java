/*
 * Holds the string names used with analytics events: SwitchKeys lists event names and ParamKeys
 * the keys of event parameter maps. Changing any string changes what is reported.
 */
package com.kf.universal.base.tracking;

public class TrackingConstants {

    /**
     * Event names grouped by prefix for the pay page, the bubble, the cashier and the end-price
     * screens; most end in _sw or _ck, while PAY_DEFAULT_CHANNEL has neither.
     */
    public static class SwitchKeys {
        public static final String PAY_GOODS_TAG_SW = "kf_pay_goods_tag_sw";
        public static final String PAY_PAGE_BILL_CK = "kf_pay_page_bill_ck";
        /**
         * This name and PAY_FEEWARNING_CK differ in letter case inside the string; each is sent
         * exactly as written.
         */
        public static final String PAY_FEE_WARNING_SW = "kf_pay_feeWarning_sw";
        public static final String PAY_BILL_SW = "kf_pay_bill_sw";
        public static final String PAY_PAGE_BILL_REFUND_CK = "kf_pay_page_bill_refund_ck";
        public static final String PAY_PAY_WAY_CK = "kf_pay_payWay_ck";
        public static final String PAY_GOODS_ICON_CK = "kf_pay_goods_icon_ck";
        public static final String PAY_PAY_IT_CK = "kf_pay_payIt_ck";
        public static final String PAY_FEEWARNING_CK = "kf_pay_feewarning_ck";
        public static final String PAY_PAY_IT_SUCCESS_SW = "kf_pay_payIt_success_sw";
        public static final String PAY_DEFAULT_CHANNEL = "kf_pay_default_channel";
        public static final String PAY_ECONOMIC_CARD_SW = "kf_pay_economic_card_sw";
        public static final String PAY_ECONOMIC_CARD_BUTTON_CK = "kf_pay_economic_card_button_ck";

        /**
         * Bubble names split into a payWay group and a prePay group.
         */
        public static final String BUBBLE_PAY_WAY_SW = "kf_bubble_payWay_sw";
        public static final String BUBBLE_PAY_WAY_OK_CK = "kf_bubble_payWay_ok_ck";
        public static final String BUBBLE_PAY_WAY_ITEM_CK = "kf_bubble_payWay_item_ck";
        public static final String BUBBLE_PRE_PAY_SW = "kf_bubble_prePay_sw";
        public static final String BUBBLE_PRE_PAY_MONTH_PAY_SW = "kf_bubble_prePay_monthPay_sw";
        public static final String BUBBLE_PRE_PAY_ITEM_CK = "kf_bubble_prePay_item_ck";
        public static final String BUBBLE_PRE_PAY_OK_CK = "kf_bubble_prePay_ok_ck";
        public static final String BUBBLE_PRE_PAY_AGREE_CK = "kf_bubble_prePay_agree_ck";

        /**
         * Unlike the rest, these cashier names use the fin_pay_xzyf_ prefix rather than kf_.
         */
        public static final String CASHIER_CONTRACT_SW = "fin_pay_xzyf_cashier_contract_sw";
        public static final String CASHIER_CONTRACT_CK = "fin_pay_xzyf_cashier_contract_ck";
        public static final String CASHIER_POLICY_SELECTBOX_CK = "fin_pay_xzyf_cashier_policy_selectbox_ck";
        public static final String CASHIER_SW = "fin_pay_xzyf_cashier_sw";

        /**
         * End-price names come in _sw and _ck pairs for the questions and explain items.
         */
        public static final String END_PRICE_QUESTIONS_SW = "kf_end_price_questions_sw";
        public static final String END_PRICE_QUESTIONS_CK = "kf_end_price_questions_ck";
        public static final String END_PRICE_EXPLAIN_SW = "kf_end_price_explain_sw";
        public static final String END_PRICE_EXPLAIN_CK = "kf_end_price_explain_ck";

    }

    /**
     * Keys for event parameter maps; EventTracker fills BUSINESS_ID, ORDER_ID, ORDER_STATUS,
     * CARLEVEL and SOURCE itself whenever pay params are held, replacing any caller value under
     * those keys.
     */
    public static class ParamKeys {
        public static final String TYPE = "type";
        public static final String CASH_SHOW_STATUS = "cash_show_status";
        public static final String ORDER_ID = "order_id";
        public static final String BUSINESS_ID = "business_id";
        public static final String ORDER_STATUS = "order_status";
        public static final String PAY_TYPE = "pay_type";
        public static final String BILL_STATUS = "bill_status";
        public static final String SKU_ID = "sku_id";
        public static final String FEE_TIP_TYPE = "fee_tip_type";
        public static final String PAY_CHANNEL = "pay_channel";
        public static final String SKU_TYPE = "sku_type";
        public static final String STATUS = "status";
        public static final String PAGE = "page";
        public static final String SCENE = "scene";
        /**
         * When set by EventTracker, SOURCE carries 1 for prepay orders, else the pay params'
         * source.
         */
        public static final String SOURCE = "source";
        public static final String CARLEVEL = "carlevel";
        public static final String REALNAME_NAME = "realname_name";
        public static final String REALNAME_STATUS = "realname_status";
        public static final String AUTHORIZATION_STATUS = "authorization_status";
        public static final String TITLE = "title";
        public static final String PAY_MODEL = "pay_model";
        public static final String DEFAULT_CHECKBOX = "default_checkbox";
        public static final String DETAIL_ID = "detail_id";
        public static final String CONTRACT_NAME = "contract_name";

    }
}
