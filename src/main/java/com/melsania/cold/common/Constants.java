/*
 * Gathers the app's shared settings in one holder that cannot be instantiated: storage directories
 * resolved when the class loads, server base addresses, numeric request and result codes, string
 * keys, broadcast actions and a nested Order holder. Most fields are final, but HINTDIALOG,
 * isTakeOnVoice and oms_url are mutable statics that any caller can change for the rest of the
 * process. Many numeric codes form runs, some derived by offset from a base literal, and a few
 * values coincide across different names.
 */
package com.melsania.cold.common;

import com.melsania.cold.utils.DeviceUtils;

public final class Constants {
    /**
     * The private constructor stops instantiation; every member is static and is read through the
     * class name.
     */
    private Constants() {
    }

    /**
     * Mutable global flag, true at load; a change made by any caller persists for the life of the
     * process.
     */
    public static boolean HINTDIALOG = true;


    /**
     * Mutable shared int that starts at 0; nothing in this class bounds or resets it.
     */
    public static int isTakeOnVoice = 0;
    /**
     * Resolved once, when Constants is first loaded, through DeviceUtils.getSDCardPath. An
     * exception thrown there would fail class initialization, leaving Constants unusable. The
     * argument has no trailing slash, so IMAGE_FILEOR adds its own separator before "image".
     */
    public static final String HOST_FILEOR = DeviceUtils.getSDCardPath("/emeixiancold");
    public static final String IMAGE_FILEOR = HOST_FILEOR + "/image";
    /**
     * This argument ends in a slash, so the log path appends "crash/" with no extra separator.
     */
    public static final String MEIXIAN_COLD_BASE_PATH = DeviceUtils.getSDCardPath("/emeixiancold/");
    public static final String MEIXIAN_COLD_LOG_PATH = MEIXIAN_COLD_BASE_PATH + "crash/";
    public static final String JN_ADDRESS = "4553919714512";
    public static final String QD_ADDRESS = "553917841941";

    /**
     * HOST_URL and HOST_URL_OL hold the same string; the test variant below differs only in its
     * port.
     */
    public static final String HOST_URL = "http://203.0.113.6:9080/cold/api/V3.6";
    public static final String HOST_URL_OL = "http://203.0.113.6:9080/cold/api/V3.6";
    public static final String HOST_URL_0L_Test = "http://203.0.113.6:9081/cold/api/V3.6";
    public static final String HOST_TEST3_5 = "http://192.168.1.127:8080/cold/api/V3.6";

    public static final String XIE_CHAO_TEST = "http://192.168.1.44:8080/cold/api/V3.6";
    public static final String SONG_XU_TEST = "http://192.168.6.106:8080/cold/api/V3.6";

    /**
     * The small codes run from 1 to 13. This one and LOGIN_VERIFICATION_CODE both equal 1, 9 is
     * APPSTARTACCTIVITY_KEY, and MODIFYOENSHIO_KEY's 0xc equals CHOOSE_WAYBILL's 12, so comparing
     * against either of a pair matches both.
     */
    public static final int GET_ALI_PAY_SIGN_KEY = 0x00001;
    public static final int LOGIN_VERIFICATION_CODE = 0x00001;
    public static final int LOGIN_VERIFICATION_USERLOGIN = 0x00002;
    public static final int GET_RY_TOKEN = 0x0000d;
    public static final int STORE_CONTACT_INFORNATION_KEY = 0x0000b;
    public static final int MODIFYOENSHIO_KEY = 0x0000c;
    /**
     * String keys. Most are spelled as the lowercase form of their constant name, but
     * USER_LOGIN_MTOKEN_KEY's value has no M.
     */
    public static final String PAGE_JUMPS_REQUEST_CODE = "page_jumps_request_code";
    public static final String CONSIGNOR_REQUEST_CODE = "consignor_request_code";
    public static final String USER_LOGIN_MTOKEN_KEY = "user_login_token_key";
    public static final String BUSINESS_TYPE = "business_type";
    public static final int OWN_SHOP_COMMODITIES = 0x00004;
    public static final int GET_CAR_INFO = 0x00005;
    public static final int GET_BALANCE_DETAIL = 0x00006;
    public static final int VERIFY_RECHARGE_ACCOUNT = 0x00007;
    /**
     * 0xfe9 equals GET_DRIVER_EVALUATION_INFO_KEY + 25, an offset the derived run skips. 0xfb4
     * sits inside the 0xfa1 run.
     */
    public static final int GET_BALANCE_INFO_KEY = 0xfe9;
    public static final int GET_CREDIT_DETAIL_KEY = 0xfb4;
    public static final int GETUSERINFORMATION = 0x0000a;
    public static final int CRETIFICATION_OF_STORE = 0x00003;
    public static final int ACTIVITY_RESULT_RECHARGEACTIVITY_PAY = 0x00008;
    /**
     * Each broadcast action string in this class is spelled the same as its constant name.
     */
    public static final String BROADCAST_RECHARGE_PAY_FINISH_ACTION = "BROADCAST_RECHARGE_PAY_FINISH_ACTION";
    /**
     * These are 1002 and 1003 in decimal. ACTIVITY_CORNER_HOMEPAGE and EXIT_APP below both equal
     * 1001, so a check on one value matches both.
     */
    public static final int MESSAGES_DISPLAYED_HOMEPAGE = 0x000003ea;
    public static final int MESSAGES_READSTATE_HOMEPAGE = 0x000003eb;
    public static final int ACTIVITY_CORNER_HOMEPAGE = 0x000003e9;
    public static final int EXIT_APP = 0x000003e9;

    public static final int APPSTARTACCTIVITY_KEY = 9;
    public static final int CHOOSE_WAYBILL = 12;
    public static final int CONSIGNOR_CODE = 101;
    public static final int CONSIGNEE_CODE = 201;
    public static final int DEFAULT_PAGE_SIZE = 10;
    /**
     * A string, not a number, so it must be compared with equals rather than ==.
     */
    public static final String SELECT_TIME = "0";

    public static final String BROADCAST_RECEIVER_CARLIVE_ACTION = "BROADCAST_RECEIVER_CARLIVE_ACTION";
    public static final String BROADCAST_RECEIVER_FRIEND_PHONE = "BROADCAST_RECEIVER_FRIEND_PHONE";
    public static final String BROADCAST_RECEIVER_WAREHOUSE_GOODSALLOCATION_ACTION = "BROADCAST_RECEIVER_WAREHOUSE_GOODSALLOCATION_ACTION";
    public static final String BROADCAST_RECEIVER_WAREHOUSE_GOOGSALLOCATIONFILTER_ACTION = "BROADCAST_RECEIVER_WAREHOUSE_GOOGSALLOCATIONFILTER_ACTION";
    public static final String BROADCAST_RECEIVER_WAREHOUSE_INTELLIGENCE_ACTION = "BROADCAST_RECEIVER_WAREHOUSE_INTELLIGENCE_ACTION";
    public static final String BROADCAST_RECEIVER_WAREHOUSE_TONNAGE_ACTION = "BROADCAST_RECEIVER_WAREHOUSE_TONNAGE_ACTION";

    public static final String WEB_VIEW_SHOW_TITLE = "web_view_show_title";
    public static final String WEB_VIEW_SHOW_URL = "web_view_show_url";
    public static final String WHOLE_RECEIVER_INFO = "whole_receiver_info";
    public static final String WHOLE_SEND_INFO = "whole_send_info";

    /**
     * The ten post-type keys are consecutive, 0x13881 to 0x1388a, which is 80001 to 80010 in
     * decimal.
     */
    public static final int ACTIVITY_POSTTYPE_ONE_KEY = 0x00013881;

    public static final int ACTIVITY_POSTTYPE_TWO_KEY = 0x00013882;

    public static final int ACTIVITY_POSTTYPE_THREE_KEY = 0x00013883;
    public static final int ACTIVITY_POSTTYPE_FOUR_KEY = 0x00013884;
    public static final int ACTIVITY_POSTTYPE_FIVE_KEY = 0x00013885;
    public static final int ACTIVITY_POSTTYPE_SIX_KEY = 0x00013886;
    public static final int ACTIVITY_POSTTYPE_SEVEN_KEY = 0x00013887;
    public static final int ACTIVITY_POSTTYPE_EIGHT_KEY = 0x00013888;
    public static final int ACTIVITY_POSTTYPE_NINE_KEY = 0x00013889;
    public static final int ACTIVITY_POSTTYPE_TEN_KEY = 0x0001388a;

    /**
     * 0x7d0 is 2000 in decimal.
     */
    public static final int ADVERTISE_QESUSET_CODE = 0x000007d0;


    /**
     * Starts a run of literal codes from 0xfa1 (4001) through 0xfcd. No two literals in it share a
     * value, and 0xfba is the only value in that range left out.
     */
    public static final int SETUSERPICTURE_KEY = 0x00000FA1;
    public static final int SETNICKNANE_KEY = 0x00000fa2;
    public static final int SET_USERCHARACTER_KEY = 0x00000fa4;
    public static final int GET_GETREFRESH_INFO_KEY = 0x00000fb1;
    public static final int GET_JUDGE_PAY_CODE_SETTED = 0x00000fb2;
    public static final int GET_PAY_CODE_KEY = 0Xfb3;
    public static final int GET_CBARACHERS_KEY = 0Xfa3;

    public static final int GET_WX_PAY_SIGN_KEY = 0xfb6;


    public static final int GET_OWN_INVOICE__KEY = 0xfa7;

    public static final int SET_OWN_INVOICE__KEY = 0xfaa;


    public static final int GET_OWN_COUPON_LIST_KEY = 0xfaf;

    public static final int GET_SEARCH_CHARACTER_KEY = 0xfb0;

    public static final int CART_SUBMIT_ORDER_KEY = 0xfb9;

    public static final int GET_SMALL_SUBMIT_ORDER_KEY = 0xfbb;


    public static final int GET_AGING_PRODUCTS_KEY = 0xfbc;

    public static final int GET_CBARACHER_ADDRESS_KEY = 0xfbd;

    public static final int GET_FRIENDS_LIST_INFO_KEY = 0xfbf;


    public static final int SET_CHARACTER_ADDRESS_KEY = 0xfbe;

    public static final int GET_MODIFY_FRIEND_CHARACTER_KEY = 0xfc1;

    public static final int GET_FRIEND_LIST_KEY = 0xfc0;


    public static final int SET_OWN_ADDRESS_KEY = 0xfa6;

    public static final int GET_OWN_ADDRESS_KEY = 0xfa5;
    public static final int GET_CONTACT_INFO_KEY = 0xfc6;

    public static final int GET_SEARCH_FRIEND_LIST_KEY = 0xfc2;
    public static final int GET_FRIEND_ADDRESS_KEY = 0xfe3;
    public static final int SEARCH_OWN_FRIENDS_KEY = 0xfc4;
    public static final int ADD_FRIEND_KEY = 0xfc3;
    public static final int GET_FAMILIAR_PEOPLE_KEY = 0xfc5;
    public static final int GET_INVITED_FRIEND_LIST_KEY = 0xfc7;
    public static final int GET_FRIEND_ORDER_KEY = 0xfc8;

    public static final int GET_ORDER_DETAILS_KEY = 0xfc9;

    public static final int EDITE_ORDER_AMOUNT_KEY = 0xfca;


    public static final int GET_FRIEND_WAYBILL_LIST_KEY = 0xfcb;


    public static final int SMALL_CHECK_FREIGHT_KEY = 0xfcd;


    public static final int CART_CHECK_FREIGHT_KEY = 0xfcc;

    /**
     * 0xfcc + 2 is 0xfce, and GET_MAIN_FUNCTION_KEY is 0xfcf. SMALL_CHECK_FREIGHT_KEY's literal
     * 0xfcd fills the +1 slot, so these four form one unbroken run.
     */
    public static final int CREATE_ORDER_KEY = CART_CHECK_FREIGHT_KEY + 2;

    public static final int GET_MAIN_FUNCTION_KEY = CART_CHECK_FREIGHT_KEY + 3;


    /**
     * Base of an offset run: 0xfd0 is 4048, and the keys below add 1 through 27, so the last one,
     * GET_WAREHOUSE_RECEIVE, is 4075 (0xfeb). Offsets are not declared in order, and 19 and 25 are
     * not used in the run. Changing this base shifts every derived key but not the literals 0xfe3,
     * 0xfe9 and 0xfdd that fall in its range.
     */
    public static final int GET_DRIVER_EVALUATION_INFO_KEY = 0x00fd0;


    public static final int SET_DRIVER_EVAALUATION_KEY = GET_DRIVER_EVALUATION_INFO_KEY + 1;

    public static final int GET_SEARCH_WAYBILL = GET_DRIVER_EVALUATION_INFO_KEY + 2;

    public static final int GET_AMOUNT_BY_MATCH_KEY = GET_DRIVER_EVALUATION_INFO_KEY + 3;


    public static final int GET_WAREHOUSE_AGGREEMETN_KEY = GET_DRIVER_EVALUATION_INFO_KEY + 4;

    public static final int SET_WAREHOUSE_AGGREEMENT_KEY = GET_DRIVER_EVALUATION_INFO_KEY + 6;

    public static final int GET_GOOD_LOCATION_DETAIL_KEY = GET_DRIVER_EVALUATION_INFO_KEY + 7;

    public static final int GET_RENTBILL_DETAIL_KEY = GET_DRIVER_EVALUATION_INFO_KEY + 8;

    /**
     * Offset 10 is declared before offset 9 below; the value, not the order of declaration,
     * decides each code.
     */
    public static final int GET_VERIFY_AGGREEMENT_SIGNATURE_SMSCODE_KEY = GET_DRIVER_EVALUATION_INFO_KEY + 10;

    public static final int GET_AGGREEMENT_VERIFY_SMSCODE_KEY = GET_DRIVER_EVALUATION_INFO_KEY + 9;

    public static final int GET_AGGREEMENT_PARTY_A_KEY = GET_DRIVER_EVALUATION_INFO_KEY + 5;

    public static final int GET_COMMODITY_INVENTORY_INFO_KEY = GET_DRIVER_EVALUATION_INFO_KEY + 11;

    public static final int GET_COMMODITY_INVENTORY_DISTRIBUTION_KEY = GET_DRIVER_EVALUATION_INFO_KEY + 12;

    public static final int GET_GOODLOCATION_OF_COMMODITY_KEY = GET_DRIVER_EVALUATION_INFO_KEY + 13;

    public static final int GET_VERIFY_INVENTORY_OF_SERVER_WAREHOUSE_KEY = GET_DRIVER_EVALUATION_INFO_KEY + 14;

    public static final int SET_ORDER_COMMODITY_OCCUPING_STATUS_KEY = GET_DRIVER_EVALUATION_INFO_KEY + 15;

    public static final int SET_VERIFY_GOODLOCATION_KEY = GET_DRIVER_EVALUATION_INFO_KEY + 16;

    public static final int GET_PAY_RENTBILL_BY_BALANCE_KEY = GET_DRIVER_EVALUATION_INFO_KEY + 17;

    public static final int GET_VERIFY_GOOD_LOCATION_RENTBILLCANBE_RENTED_KEY = GET_DRIVER_EVALUATION_INFO_KEY + 18;

    /**
     * Offset 22 is declared before 20 and 21; offset 19 is skipped here and equals
     * GET_FRIEND_ADDRESS_KEY's literal 0xfe3.
     */
    public static final int GET_VERIFY_ADDRESS_IN_REGION_KEY = GET_DRIVER_EVALUATION_INFO_KEY + 22;

    public static final int GET_WARE_HOUSE_INFO_KEY = GET_DRIVER_EVALUATION_INFO_KEY + 20;

    public static final int GET_VERIFY_COMMODITY_IN_WAREHOUSE_KEY = GET_DRIVER_EVALUATION_INFO_KEY + 21;

    public static final int GET_GOODLOCATION_REAL_TIME_PIC = GET_DRIVER_EVALUATION_INFO_KEY + 23;


    public static final int GET_REBIND_COMMODITY_TO_GOODLOCATION_KEY = GET_DRIVER_EVALUATION_INFO_KEY + 24;


    /**
     * Offset 25 is skipped before this key; that value equals GET_BALANCE_INFO_KEY's 0xfe9.
     */
    public static final int GET_WAREHOUSE_SENDER = GET_DRIVER_EVALUATION_INFO_KEY + 26;


    public static final int GET_WAREHOUSE_RECEIVE = GET_DRIVER_EVALUATION_INFO_KEY + 27;


    public static final int GET_INCOICE_TYPE__KEY = 0xfa8;

    public static final int GET_INVOICE_CYCLE__KEY = 0xfa9;

    public static final int SGET_HISTORY_INVOICE_KEY = 0xfab;

    public static final int GET_HISTORY_INVOICE_DETAILS_KEY = 0xfac;

    public static final int GET_INVOICE_RELATED_WAYBILL_KEY = 0xfad;

    public static final int GET_WAYBILLS_FOR_INVOICE_KEY = 0xfae;


    public static final int GET_INVITE_KEY = 0xfb5;


    public static final int GET_OWN_ORDER_LIST_KEY = 0xfb7;


    public static final int GET_RESEVE_TIME_KEY = 0xfb8;


    /**
     * 0xfdd is 4061, which equals GET_DRIVER_EVALUATION_INFO_KEY + 13, the value of
     * GET_GOODLOCATION_OF_COMMODITY_KEY, so a check on this value matches both.
     */
    public static final int SET_RENTBILL_CANCEL_KEY = 0xfdd;

    /**
     * Not final: the endpoint can be reassigned at run time, and any later read of
     * Constants.oms_url gets the new value.
     */
    public static String oms_url = "http://192.168.10.118:8888/integration/deal.mx";

    /**
     * Holds string keys only. Like the outer class, its private constructor keeps it from being
     * instantiated.
     */
    public static final class Order {
        public static final String ORDER_TYPE = "orderType";
        public static final String O_TYPE = "oType";
        public static final String S_TYPE = "sType";

        private Order() {
        }
    }

}
