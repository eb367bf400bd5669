/*
 * Holds a flat table of string constants, each an identifier-like action name covering login and
 * account, waybills, shops and commodities, orders, invoices, friends, payments, warehouse
 * renting, goods-location occupation, inventory, optimization and fare statements. The interface
 * declares no methods, so it has no behaviour or state of its own. Its fields are implicitly
 * public, static and final compile-time constants that other code reads by name. Java inlines such
 * constants into the classes that use them, so changing a value takes effect there only after
 * those classes are recompiled. Constant names and their values don't always match word for word;
 * at run time only the string value counts.
 */
package com.melsania.cold.helper;

/**
 * Because it holds only fields, a class can implement it to use the constants unqualified, or
 * other code can read them as NetworkInterface.NAME. The interface is never instantiated.
 */
public interface NetworkInterface {

    /**
     * 登录
     *
     * */
    String USER_LOGIN = "userLogin";
    /**
     * 验证码
     * */
    String GET_SMS_CODE = "getSmsCode";
    /**
     * 修改用户昵称
     * */
    String SET_NICK_NAME = "setNickName";
    /**
     * 获取安全问题
     * */
    String GET_SECUROTY_QUESTION = "getSecurityQuestion";
    /**
     * 验证安全问题
     * */
    String VERIFY_SECUIRITY_QUESTION = "verifySecurityQuestion";
    /**
     * 退出登录
     * */
    String USER_LOGOUT = "userLogout";
    /**
     * 获取运单列表
     */
     String GET_WAYBILL_LIST = "getWaybillList";
    /**
     * 获取运单详情
     */
     String GET_WAYBILL_DETAILS = "getWaybillDetails";
    /**
     * 获取用户信息
     */
     String GET_USER_INFO = "getUserInfo";
    /**
     * 获取新版本
     */
     String UPDATE_APP_VERSION = "updateAppVersion";
    /**
     * 运输中取消运单
     */
     String SET_WAYBILL_CANCEL = "setWaybillCancel";
    /**
     * 获取取消运单的原因
     */
     String GET_CANCEL_REASON="getOrderCancelReason";
     /**
      * Kept apart from GET_CANCEL_REASON: that constant carries the order-cancel key and this one
      * the waybill-cancel key. Both names say cancel reason, so choosing by name alone can select
      * the wrong list.
      */
     String GET_WAYBILLCANCEL_REASON="getWaybillCancelReason";
    /**
     * This is the write-side key near the two cancel-reason getters. Its value contains neither
     * "Order" nor "Waybill", so the string alone doesn't say which kind of reason it records.
     */
    String SET_CANCEL_REASON="setCancelReason";
    String GET_CAR_INFO="getCarInfo";
    /**
     * 设置已经知道的消息
     */
     String SET_SHOWED_MESSAGE="setShowedMsssage";
    String GET_CONTACT_INFO="getContactInfo";
     /**
      * GET_ACCOUNT_BILL and GET_ACCOUNT_IO_FLOW are separate from the month-level
      * GET_MONTH_ACCOUNT_BILL and GET_MONTH_BILL_FLOW further down. The account and month variants
      * are four distinct values and can't stand in for one another.
      */
     String GET_ACCOUNT_BILL="getAccountBill";
    String GET_ACCOUNT_IO_FLOW="getAccountIOFlow";
    /**
     * 获取选中的主要功能
     */
     String GET_MAIN_FUNCTION="getMainFunction";
    /**
     * 设置取消选中的主要功能
     */
     String SET_MAIN_FUNCTION_UN_SELECTED="setMainFunction";
    /**
     * 上传图片
     */
     String SET_USER_PICTURE="setUerPicture";
    /**
     * 获取消息
     */
     String GET_ALL_MESSAGE="getAllMessage";
    /**
     * 运输中获取历史位置
     */
     String GET_USER_WAYBILL_COORDINATE_HISTORY="getUserWaybillCoordinateHistory";
    /**
     * 获取验证码
     */
     String GET_PAY_PWD_SMS_COD="getPayPwdSmsCod";
    /**
     * 获取配货金额
     */
     String GET_THIRD_PARTY_LOGISTICS="getThirdPartyLogistics";
     /**
      * Unlike most values here, this one begins with an upper-case letter, as
      * WH_OPERATE_SERVER_COMMODITY's does. String equality in Java is case-sensitive, so the value
      * matches only with that capital intact.
      */
     String GET_WHGETGOOD_LOCATION_AVALIABLENUM="WHGetGoodlocationAvaliableNum";
     /**
      * The SMALL_ prefix exists only in the constant names. The values are plain "submitOrder" and
      * "checkFreight", distinct from the cart variants CART_SUBMIT_ORDER and CART_CHECK_FREIGHT
      * further down.
      */
     String SMALL_SUBMIT_ORDER = "submitOrder";
     String SMALL_CHECK_FREIGHT = "checkFreight";
    /**
     *获取历史地址
     */
     String GET_HISTORY_ADDRESS="getHistoryAddress";
    /**
     * 获取地址
     */
     String SET_OWN_ADDRESS="setAddressInfo";
     /**
      * Each address key from here to GET_USER_ADDRESS_OF_OPPOSITE reads a different address
      * source: main store, own customer, server customer, own, rented warehouse, shop information
      * or opposite user. In this block, only the own-customer and server-customer reads have a
      * matching set key.
      */
     String GET_MAIN_STORE_ADDRESS="getMainStoreAddress";
     String GET_OWN_COSTUMER_ADDRESS="getOwnCostumerAddress";
     /**
      * The get and set values for the own-customer address differ in more than the prefix:
      * "Costumer" in the getter, "Customer" in the setter. One can't be built from the other by
      * swapping get for set.
      */
     String SET_OWN_COSTUMER_ADDRESS="setOwnCustomerAddress";
     String GET_SERCER_COSTOMER_ADDRESS="getServerCostomerAddress";
     /**
      * As with the own-customer pair, the getter value spells "Costomer" and this setter
      * "Customer". Each direction must use its own constant.
      */
     String SET_SERCER_COSTOMER_ADDRESS="setServerCustomerAddress";
     String GET_OWN_ADDRESS="getOwnAddress";
     String GET_RENTED_WAREHOUSE_ADDRESS="getRentedWarehouseAddress";
     String GET_SHOP_INFOMATION="getShopInformation";
     String GET_USER_ADDRESS_OF_OPPOSITE="getUserAddressOfOpposite";
    /**
     * 注册商铺
     */
     String REGISTERSHOP="registerShop";
    /**
     * 获取商铺商品
     */
     String GET_SHOP_COMMODITY="getShopCommodity";
     String SEARCHSHOPCOMMDITY="searchShopCommodity";
    String GET_OWN_SHOP_INFO="getOwnShopInfo";
    String GET_OWN_SHOP_COMMODITIES="getOwnShopCommodities";
    /**
     * Despite the GET_ prefix, the value names an add action. Many constants below follow the same
     * pattern, with GET_ names holding verify, create, modify, change, rent or quit actions. Read
     * the value, not the prefix, to tell whether a key reads or writes.
     */
    String GET_ADD_COMMODITY_TO_OWNSHOP="addCommodityToOwnShop";
    String GET_CUSTOMER_STATUS_IN_SERVERSHOP="getCustomerStatusInServerShop";
     String GET_USER_COMMODITYCLASS_IF_ICATIONLIST="getUserCommodityClassificationList";
     /**
      * The constant names split the word as CLASS_IF_ICATION, while the three values keep
      * "Classification" whole. Searching the code by value finds them where a search by the full
      * word in the names would not.
      */
     String SET_MODIFY_COMMODITYCLASS_IF_ICATION="modifyCommodityClassification";
     String SET_USER_COMMODITYCLASS_IF_ICATION="setUserCommodityClassification";
     String GET_ORDER_LIST="getOrderList";
     /**
      * Order details have several separate keys: GET_ORDER_DETAILS, GET_OWN_ORDER_DETAILS,
      * GET_USER_ORDER_DETAIL and GET_ORDER_DETAIL_COMMODITY. Each carries a different value, so a
      * caller must pick the exact one it means.
      */
     String GET_ORDER_DETAILS="getOrderDetails";
    String GET_ORDER_LIST_BETWEEN_USERS="getOrderListBetweenUsers";
    String GET_ORDER_INFO_BETWEEN_USERS="getOrderInfoBetweenUsers";
    /**
     * The value ends in "POrder" while the constant name says ORDER.
     * GET_SUBORDER_DETAILS_OF_PORDER on the next line shares that "POrder" suffix, which ties the
     * two together.
     */
    String GET_SUBORDERS_OF_ORDER="getSubordersOfPOrder";
    String GET_SUBORDER_DETAILS_OF_PORDER="getSubOrderDetailsOfPOrder";
    String SET_OWN_ORDER_CANCEL="setOwnOrderCancel";
    /**
     * Two cancel keys sit side by side. The own-side value starts with "set" and this one with
     * "serverSet"; the GET_ prefix on this constant reflects neither.
     */
    String GET_SERVERSETORDERCANCEL="serverSetOrderCancel";
     String GET_NEWESTWAYBILL="getNewestWaybill";
     String GET_SEARCH_WAYBILL="getSearchWaybill";
     String ADD_FRIEND="addFriend";
     String SEARCH_OWN_FRIENDS="searchOwnFriends";
    /**
     * GET_FRIEND_LIST, GET_SEARCH_FRIEND_LIST, SEARCH_OWN_FRIENDS and GET_FRIENDS_LIST_INFO are
     * four distinct values, none an alias of another. Choosing among them changes which action
     * name is used.
     */
    String GET_FRIEND_LIST="getFriendsList";
    String GET_SEARCH_FRIEND_LIST="getSearchFriendsList";
    String GET_FAMILIAR_PEOPLE="getFamiliarPeople";
    String GET_MODIFY_FRIEND_CHARACTER="modifyFriendCharacter";
     String GET_HISTORY_INVOICE_DETAILS="getHistoryInvoiceDetails";
     String GET_HISTORY_INVOICE="getHistoryInvoice";
    /**
     * 获取我的优惠券
     */
     String GET_OWN_COUPON_LIST="getOwnCouponList";
    /**
     * 获取我的发票
     */
     String GET_OWN_INVOICE="getOwnInvoice";
     String GET_INVOICE_RELATED_WAYBILL="getInvoiceRelatedWaybill";
    String GET_WAYBILLS_FOR_INVOICE="getWaybillsForInvoice";
     /**
      * CREATE_INVOICE and SET__OWN_INVOICE (with a double underscore in its name) are different
      * keys that both write invoices. Renaming one constant leaves the other untouched.
      */
     String CREATE_INVOICE="createInvoice";
    /**
     * 填写发票
     */
     String SET__OWN_INVOICE="setOwnInvoice";
     String REFRESH_PROFILE_INFO="refreshProfileInfo";
    /**
     * 获取我的订单
     */
     String GET_OWN_ORDER_DETAILS="getOwnOrderDetails";
     /**
      * The friend-scoped reads for waybills, shop, order and address are grouped here, each a
      * value of its own. Nothing in this interface links them to the own-user keys on the same
      * topics.
      */
     String GET_FRIEND_WAYBILL_LIST="getFriendWaybillList";
     String GET_FRIEND_SHOP="getFriendShop";
     String GET_FRIEND_ORDER="getFriendOrder";
     String GET_FRIEND_ADDRESS="getFriendAddress";
    /**
     * 获取地址发票
     */
     String GET_INCOICE_TYPE="getInvoiceType";
    /**
     * 获取历史发漂，购物车结算，生成订单是公用的接口
     */
     String GET_INVOICE_CYCLE="getInvoiceCycle";
     String GET_MAIN_SHOW_MESSAGE ="getMainShowMessage";

     String CART_CHECK_FREIGHT="cartCheckFreight";
     /**
      * Creating an order has several entry keys: CART_SUBMIT_ORDER, SMALL_SUBMIT_ORDER,
      * CREATE_ORDER, CREATE_ORDER_V2, PURCHASE_ORDER_CREATE_ORDER and
      * INNER_TRANSFER_ORDER_CREATE_ORDER. Each is a separate string.
      */
     String CART_SUBMIT_ORDER="cartSubmitOrder";
     String GET_LOGISTICS="getLogistics";
     String GET_RECHARGE_AMOUNT_DETAIL="getRechargeAmountDetail";
     String VERIFY_RECHARGE_ACCOUNT="verifyRechargeAccount";
     String GET_FRIENDS_LIST_INFO="getFriendsListInfo";
     String MODIFY_GOODSHELF_CHARACTER_RENTBILL_NUM="modifyGoodShelfCharacterRentbillNum";
     String MODIFY_CHARACTER_NAME="modifyCharacterName";
     String MODIFY_CHARACTER_COMPANY_NAME="modifyCharacterCompanyName";
     /**
      * This is one of three payment-sign keys, each naming its payment channel inside the value,
      * alongside GET_UU_PAY_SIGN and GET_WX_PAY_SIGN. Adding a channel means adding a constant,
      * since no single key is parameterised by channel.
      */
     String GET_ALI_PAY_SIGN="getAliPaySign";
     String GET_UU_PAY_SIGN="getUUPaySign";
     String GET_MONTH_ACCOUNT_BILL="getMonthAccountBill";
    String GET_MONTH_BILL_FLOW="getMonthBillFlow";
     String GET_WX_PAY_SIGN="getWxPaySign";
     /**
      * This constant name is in mixed case rather than upper snake case. It is still an ordinary
      * static final field, read the same way as its neighbours, and so is
      * get_User_WareManage_FareDetail two lines down.
      */
     String get_RentbillDetail_By_GoodShelf_PreRent="getRentbillDetailByGoodShelfPreRent";
     String GET_PAY_RECORD_OPERATE_FARE_DETAIL="getPayRecordOperateFareDetail";
     String get_User_WareManage_FareDetail="getUserWareManageFareDetail";
     String GET_XIAO_FEI_DAY_FARE_LIST="getXiaoFeiDayFareList";
     String GET_MONTH_FARE_DELIVERY_DAY_FARE_LIST="getMonthFareDeliveryDayFareList";
     String GET_XIAO_FEI_DAY_FARE_DETAIL="getXiaoFeiDayFareDetail";
     String  GET_DAY_FARE_DELIVERY_FARE_DETAIL="getDayFareDeliveryFareDetail";
     String GET_BALANCE_DETAIL="getBalanceDetail";
     /**
      * The two standard keys differ only by "ChengPei" versus "GanXian" in the value. The "Dare"
      * spelling is part of both values and has to be matched as it stands.
      */
     String GET_DAY_FARE_DELIVERY_DARE_CHENG_PEI_STANDARD="getDayFareDeliveryDareChengPeiStandard";
     String GET_DAY_FARE_DELIVERY_DARE_GAN_XIAN_STANDARD="getDayFareDeliveryDareGanXianStandard";
     String  GET_DAY_FARE_DELIVERY_FARE_ORDER_WEIGHT_STANDARD="getDayFareDeliveryFareOrderWeightStandard";
     String GET_XIAOFEI_DAY_FARE_DELIVERY_FARE="getXiaofeiDayFareDeliveryFare";
     /**
      * This is distinct from GET_PAY_PWD_SMS_COD above: that value ends in "Cod" and this one in
      * "Code". The two constants select different keys and are not interchangeable.
      */
     String GET_PAY_PWD_SMS_CODE="getPayPwdSmsCode";
     String JUDGE_PAYCODE_SETTED="judgePaycodeSetted";
     String SET_PAY_CODE="setPayCode";
     String MODIFY_PAY_CODE="modifyPayCode";
     String GET_INVITE="getInviteInfo";
     String GET_DRIVER_EVALUATION_INFO="getDriverEvaluationInfo";
    String SET_DRIVER_EVAALUATION="setDriverEvaluation";
     /**
     * 获取评价信息
     * */
    String GET_EVALUATION_INFO="getEvaluationInfo";
     String GET_INVITED_FRIEND_LIST="getInvitedFriendList";
     String INVITE_REGISTER_SHOP="inviteRegisterShop";
     String OPRATE_INVITED_REQUEST="oprateInvitedRequest";
     /**
      * The value of GET_SEARCH_CHARACTER carries no "get" prefix. SET_USERCHARACTER on the next
      * line pairs with it by topic, not by spelling.
      */
     String GET_SEARCH_CHARACTER="searchCharacter";
     String SET_USERCHARACTER="setUserCharacter";
     /**
      * CBARACHER appears only in these two constant names. The values read "getCharacters" and
      * "getCharacterAddress", so searching by value finds their uses more reliably.
      */
     String GET_CBARACHERS="getCharacters";
     String GET_CBARACHER_ADDRESS="getCharacterAddress";
     String SET_CHARACTER_ADDRESS="setCharacterAddress";
     String GET_RENTED_WAREHOUSE_LOCATION="getRentedWarehouseLocation";
     String GET_RENTBILL_DETAIL="getRentbillDetail";
     String GET_AMOUNT_BY_GOODSHELF="getAmountByGoodShelf";
     String GET_GOODLOCATION_REAL_TIME_PIC="getGoodLocationRealTimePicture";
     String GET_VERIFY_USER_IN_STORAGE_BILL_AVALLIABLE="verifyUserInStorageBillAvalliable";
     String MODIFY_COMMODITY_UP_SHELF_STATUS="modifyCommodityUpShelfStatus";
     String GET_CURRENT_RENTED_GLDETAIL="getCurrentRentedGLDetail";
    /**
     *验证仓库是否有该商品
     * */
    String GET_VERIFY_COMMODITY_RENTED_GL="verifyCommodityRentedGL";
    /**
     * 获取商品已占用商品位详细信息
     * */
    String GET_COMMODITY_OCCUPIED_GS_INFO="getCommodityOccupiedGSInfo";
    /**
     *获取商品占用货位详细信息
     */
    String GET_COMMODITY_OCCUPY_GL_INFO="getCommodityOccupyGlInfo";
    /**
     * 获取订单受磅前故事获取订单商品相应的重量规格信息
     * */
    String GET_ORDER_COMMODITY_STANDARD_W_INFO="getOrderCommodityStandardWInfo";
    /**
     *设置订单商品占用信息
     * */
    String SET_ORDER_COMMODITY_OCCUPING_STATUS="setOrderCommodityOccupingStatus";
    /**
     * This is one of three rerent-by-add-date keys, one per renting unit. This one is for tons;
     * RERENT_WAREHOUSEN_RENTBILL_BY_ADDDATE covers good shelves and
     * GET_RETRNT_GOODLOCATION_IN_RENTBILL_BY_ADDDATE covers good locations.
     */
    String RERENT_TONINRENT_BILL_BY_ADDDATE="rerentTonInRentbillByAddDate";
    /**
     * These are the detail and sub-detail keys for a good-shelf character rent bill. The
     * ton-character counterparts are GET_RENTBILL_DETAIL_BY_TON_CHARACTER and
     * GET_SUBRENTBILLDETAILBYTONCHARACTER further down.
     */
    String GET_RENTBILL_DETAIL_BY_GOODSHELF_CHARACTER="getRentbillDetailByGoodShelfCharacter";
    String GET_SUBRENT_BILLDETAIL_BYGOODSHELF_CHARACTER="getSubRentbillDetailByGoodShelfCharacter";
    /**
     *使用货位集合创造占用概述
     * */
    String GET_CREATE_WMS_GOOD_LOCATION_OCCUPATION="createWMSGoodLocationOccupation";
    /**
     * 创建占用根据货位
     * */
    String GET_CREATE_WMS_GOOD_LOCATION_GOODSHELF="createWMSOccupationByGoodShelf";
    /**
     * 通过吨级别创建占用
     */
    String GET_CREATE_WWMSOCCUPY_WITH_TONCHARTERED="createwWMSOccupyWithTonChartered";
    /**
     * 货位租赁时审核预占
     */
    String GET_CREATE_WMS_SPACE_PREOCCUPY="createWMSSpacePreoccupy";
    /**
     * 验证商品是否在仓库里
     */
    String GET_VERIFY_COMMODITY_IN_WAREHOUSE="verifyCommodityInWarehouse";
    /**
     * 大客户生成出入库单据指令
     */
    String WH_OPERATE_SERVER_COMMODITY="WHOperateServerCommodity";
    String GET_ALL_RENTED_GL_TYPE="getAllRentedGLType";
    String GET_OCCUPIED_GOOD_LOCATION_OF_GLTYPE="getOccupiedGoodLocationOfGLType";
    String GET_GOOD_LOCATION_PICTURE="getGoodLocationPicture";
    String GET_GOOD_LOCATION_DETAIL="getGoodLocationDetail";
    /**
     * Commodity inventory is split into snapshot, info, flow and distribution keys, each a
     * separate value. Batch, period and per-warehouse variants appear further down, so no single
     * key returns all of these views.
     */
    String GET_COMMODITY_INVENTORY_SNAP_INFO="getCommodityInventorySnapInfo";
    String GET_COMMODITY_INVENTORY_INFO="getCommodityInventoryInfo";
    String GET_COMMODITY_INVENTORY_FLOW="getCommodityInventoryFlow";
    String GET_COMMODITY_INVENTORY_DISTRIBUTION="getCommodityInventoryDistribution";
    String GET_COMMODITY_ALL_BATCH_LIST="getCommodityAllBatchList";
    String GET_VERIFY_INVENTORY_OF_SERVER_WAREHOUSE="verifyInventoryOfServerWarehouse";
    String SET_ALERT_VALUE_OF_COMMODITYINVENTORY="setAlertValueOfCommodityInventory";
    String GET_MEIXIAN_ENABLE_WAREHOUSE="getMeiXianEnableWarehouse";
    String GET_WAREHOUSE_HAVA_INVENTORY_OF_COMMODITY="getWarehouseHavaInventoryOfCommodity";
    String GET_CHANGE_COMMODITY_IN_GOODLOCATION="changeCommodityInGoodLocation";
    String GET_INVENTORY_OF_COMMODITY_IN_PERIOD="getInventoryOfCommodityInPeriod";
    String GET_COMMODITY_OPTIMIZATION_PROGRESS="getCommodityOptimizationProgress";
    String PROMPT_COMMODITY_OPTIMIZATION_PROGRESS="promptCommodityOptimizationProgress";
    String GET_GL_INVENTORY_SNAP_OF_DATE="getGLInventorySnapOfDate";
    /**
     * The value mixes "Gl" and "LIST" casing. Because Java string equality is case-sensitive, only
     * this exact form matches.
     */
    String GET_GLLIST_OF_COMMODITYINVENTORY="getGlLISTOfCommodityInventory";
    String GET_GLINFO_OF_GLCHECK_INVENTORY="getGLInfoOfGLCheckInventory";
    String GET_PRERENTLIST_OF_FARE_DETAIL="getPreRentListOfFareDetail";
    String GET_GLTYPE_INFO_OF_INVENTORY_BY_COMMODITY="getGLTypeInfoOfInventoryByCommodity";
    String GET_RENTED_TON_INFO="getRentedTonInfo";
    String GET_AMOUNT_BY_TON_CHARATER="getAmountByTonCharater";
    String GET_EXCEED_PERIOD_INFO_OF_COMMODITY="getExceedPeriodInfoOfCommodity";
    String GET_INVENTORY_OF_ALERTCOMMODITY="getInventoryOfAlertCommodity";
    String GET_USER_OWN_ADDRESS_IN_REGION="getUserOwnAddressInRegion";
    /**
     *以货位形式处理订单时货位修改
     * */
    String EDITE_ORDER_AMOUNT="editeOrderAmount";
    /**
     *以货位处理商品类订单时订单商品修改
     * */
    String EDITE_COMMODITY_PRICE="editeCommodityPrice";
    /**
     * Each renting mode has its own key: by ton character, by good shelf, and with automatic
     * pre-rent. All three keep the GET_ prefix, though each value starts with "rent".
     */
    String GET_RENT_WAREHOUSE_BY_TON_CHARACTER="rentWarehouseByTonCharacter";
    String GET_RENT_WAREHOUSE_BY_GOODSHELF="rentWarehouseByGoodShelf";
    String GET_RENT_WAREHOUSE_WITH_AUTO_PRERENT="rentWarehouseWithAutoPreRent";
    /**
     * This get key and the set key on the next line differ only in the get/set prefix of their
     * values, forming a plain read/write pair for the default sale-order warehouse.
     */
    String GET_DEFAULT_WAREHOUSE_OF_USER_FOR_SALE_ORDER="getDefaultWarehouseOfUserForSaleOrder";
    String SET_DEFAULT_WAREHOUSE_OF_USER_FOR_SALE_ORDER="setDefaultWarehouseOfUserForSaleOrder";
    String GET_RENTBILL_DETAIL_BY_TON_CHARACTER="getRentbillDetailByTonCharacter";
    String GET_SUBRENTBILLDETAILBYTONCHARACTER="getSubRentbillDetailByTonCharacter";
    String GET_RENT_BILL_FARE_DETAIL="getRentbillFareDetail";
    String GET_RENTBILLDETAILBYTONPRERENT="getRentbillDetailByTonPreRent";
    String GET_RENTBILL_DETAIL_OF_UN_CHARTER="getRentbillDetailOfUnCharter";
    String GET_AVAILABLE_GL_OF_RENTBILL="getAvailableGLOfRentBill";
    String GET_VERIFY_GOOD_LOCATION_RENTBILLCANBE_RENTED="verifyGoodLocationRentbillCanBeRented";
    String SET_RENTBILL_CANCEL="setRentbillCancel";
    String GET_PAY_RENTBILL_BY_BALANCE="payRentbillByBalance";
    /**
     * The mixed-case constant name is still an ordinary constant. Its value starts with "modify",
     * so despite the GET_ prefix it names a change to the ton-character rent-bill count.
     */
    String GET_modify_Ton_Character_Rentbill_Num="modifyTonCharacterRentbillNum";
    String GET_USER_INFIRST_RENT_LASTAPPLY_STATUS="getUserInFirstRentLastApplyStatus";
    /**
     * The status getter on the line above writes "InFirstRentLast" in its value, while this submit
     * value writes "InfirstRentLast". Comparisons are case-sensitive, so each must be used as
     * written.
     */
    String SUBMIT_INFIRST_RENTLAST_APPLY="submitInfirstRentLastApply";
    /**
     * Quitting a rented warehouse spans several keys: by good location, by GL, by rent bill, plus
     * quitTonByRentBill and quitGoodShelfByRentBill further down. Each unit of quitting is a
     * separate value.
     */
    String GET_QUIT_RENTED_WAREHOUSE_GOODLOCATION="quitRentedWarehouseGoodLocation";
    String GET_QUIT_RENTED_WAREHOUSE_BY_GL="quitRentedWarehouseByGL";
    String GET_MODIFY_COMMODITY_REMARKS="modifyCommodityRemarks";
    String GET_MODIFY_COMMODITY_NAME="modifyCommodityName";
    /**
     * The value carries "COmmodity" with two capitals and matches only in that form, unlike the
     * other modify-commodity values around it.
     */
    String GET_MODIFY_COMMODITY_PIC="modifyCOmmodityPic";
    String GET_MODIFYCOMMODITYSALE_STATUS="modifyCommoditySaleStatus";
    /**
     * The constant name says PACTUNIT while the value says "Pct". A text search for one won't find
     * the other.
     */
    String GET_MODIFYPACTUNIT_PRICEINFO="modifyPctUnitPriceInfo";
    String GET_USER_COMMODITY_CONNECTED_PRICE_INFO="getUserCommodityConnectedPriceInfo";
    String GET_WAREHOUSE_INVENTORY_BY_COMMODITY="getWarehouseInventoryByCommodity";
    String GET_GOODLOCATION_OF_COMMODITY="getGoodLocationOfCommodity";
    String GET_INVENTORY_OF_COMMODITY_LIST="getInventoryOfCommodityList";
    String GET_INVENTORY_INFO_BY_COMMODITY="getInventoryInfoByCommodity";
    String GET_INVERNTORY_OF_COMMODITY="getInventoryOfCommodity";
    /**
     * Here the V2 suffix is part of the value after an underscore, while CREATE_ORDER_V2 uses a
     * lower-case "_v2". Each must be used exactly as written.
     */
    String GET_INVENTORY_BY_COMMODITY_V2="getInventoryByCommodity_V2";
    String GET_INVENTORY_INFO_BY_LOCATION="getInventoryInfoByLocation";
    String GET_INVENTORY_MANAGEMENT_INV_SNAP_SUMMARY="getInventoryManagementInvSnapSummary";
    String GET_INVENTORY_MANAGE_OCCUPIED_INVENTORY_INFO="getInventoryManageOccupiedInventoryInfo";
    String GET_INVENTORY_MANAGE_OPERATE_INVENTORY_INFO="getInventoryManageOperateInventoryInfo";
    String GET_INVENTORY_PUT_ON_GL_OF_UTILIZATION_RATE="getInventoryPutOnGlOfUtilizationRate";
    String GET_WAREHOUSE_MANAGE_ALL_STORAGE_INFO="getWarehouseManageAllStorageInfo";
    String GET_COMMODITY_BATCH_IN_WAREHOUSE="getCommodityBatchInWarehouse";
    String GET_COMMODITY_DISTRIBUTE_IN_ALL_WAREHOUSE="getCommodityDistributeInAllWarehouse";
    String GET_COMMODITY_USED_WAREHOUSE="getCommodityUsedWarehouse";
    String GET_MATCH_WAREHOUSE_WITH_COMMODITY="matchWarehouseWithCommodity";
    String GET_USERINFOOF_WAREHOUSE_RENTTYPE="getUserInfoOfWarehouseRentType";
    String GET_WAREHOUSE_INVENTORY_BY_GL="getWarehouseInventoryByGL";
    String GET_LARGE_WAREHOUSE_INVENTORYINFO="getLargeWarehouseInventoryInfo";
    String MODIFY_COMMODITY_UNIT_SIZE="modifyCommodityUnitSize";
    String MODIFY_COMMODITY_BRANCH="modifyCommodityBranch";
    String SET_USER_COMMODITY_BRANCH="setUserCommodityBranch";
    String GET_USER_COMMODITY_BRANCH_LIST="getUserCommodityBranchList";
    String GET_OCCUPIED_GOOD_LOCATION_INVENTORY_DETAIL="getOccupiedGoodLocationInventoryDetail";
    String GET_OCCUPIED_GOOD_LOCATION_HISTORY_DETAIL="getOccupiedGoodLocationHistoryDetail";
    String SET_CUSTOMER_PURCHASE_ORDER_REVIEWED="setCustomerPurchaseOrderReviewed";
    String GET_USER_PURCHASE_SERVER_ORDER_LIST="getUserPurchaseServerOrderList";
    String GET_USER_PURCHASE_SERVER_ORDER_DETAIL="getUserPurchaseServerOrderDetail";
    String GET_USER_SHOP_COMMODITY_INFO="getUserShopCommodityInfo";
    String GET_WAREHOUSE_CATEGORY="getWarehouseCategory";
    /**
     * The agreement keys use "Aggreement" in their values. Get, set, party-A lookup, SMS code
     * request and SMS code verification are five separate keys.
     */
    String SET_WAREHOUSE_AGGREEMENT="setWarehouseAggreement";
    String GET_WAREHOUSE_AGGREEMETN="getWarehouseAggreement";
    String GET_VERIFY_AGGREEMENT_SIGNATURE_SMSCODE="verifyAggreementSignatureSMSCode";
    String GET_AGGREEMENT_PARTY_A="getAggreementPartyA";
    String GET_AGGREEMENT_VERIFY_SMSCODE="getAggreementVerifySmsCode";
    /**
     * SET_COMMODITY_W_OPTING_CANCEL and SET_COMMODITY_W_OPTIMIZATION_CANCEL hold different values
     * ("WOpting" versus "WOptimization"). Neither stands in for the other.
     */
    String SET_COMMODITY_W_OPTING_CANCEL="setCommodityWOptingCancel";
    String RECALCULATE_COMMODITY_W_OPTIMIZATION="recalculateCommodityWOptimization";
    /**
     * The commodity W-optimization keys cover recalculating, fetching the plan, previewing good
     * locations, cancelling, accepting, listing, detail and badge info. Each step has its own
     * value.
     */
    String GET_COMMODITY_WOPTIMIZATION_PLAN="getCommodityWOptimizationPlan";
    String GET_PREVIEW_OF_GOOD_LOCATION="getPreviewOfGoodLocation";
    String SET_COMMODITY_W_OPTIMIZATION_CANCEL="setCommodityWOptimizationCancel";
    String ACCEPT_COMMODITY_W_OPTIMIZATION="acceptCommodityWOptimization";
    String GET_COMMODITY_W_OPTIMIZATION_LIST="getCommodityWOptimizationList";
    String GET_COMMODITY_W_OPTIMIZATION_DETAIL="getCommodityWOptimizationDetail";
    String GET_COMMODITY_W_OPTIMIZATION_BADGE_INFO="getCommodityWOptimizationBadgeInfo";
    String GET_MODIFY_PRODUCT_CODE="modifyProductCode";
    String GET_MODIFY_OMMODITY_SHELFLIFE="modifyCommodityShelfLife";
    String GET_USER_SHOP_INFO="getUserShopInfo";
    String MODIFY_OWN_SHOP="modifyOwnShop";
    /**
     * This get key and SET_USER_WAYBILL_UNCHECK_STATUS on the next line form a read/write pair for
     * the waybill uncheck state.
     */
    String GET_USER_WAYBILL_UNCHECK_INFO="getUserWaybillUncheckInfo";
    String SET_USER_WAYBILL_UNCHECK_STATUS="setUserWaybillUncheckStatus";
    /**
     * The large-warehouse occupation cancel on the next line is a separate key from this plain
     * one. The caller must choose which one applies.
     */
    String SET_WMS_OCCUPATION_CANCEL="setWMSOccupationCancel";
    String SET_WMS_OCCUPATION_CANCEL_LARGE_WAREHOUSE="setWMSOccupationCancelLargeWarehouse";
    String VERIFY_ADDRESS_HAS_FARE_SETTING="verifyAddressHasFareSetting";
    /**
     * This get and set pair on the user's batch-management rule and method share the same value
     * suffix, so only the leading verb tells them apart.
     */
    String GET_USER_BATCH_MANAGE_RULE_AND_METHOD="getUserBatchManageRuleAndMethod";
    String SET_USER_BATCH_MANAGE_RULE_AND_METHOD="setUserBatchManageRuleAndMethod";
    String GET_INVENTORY_OF_COMMODITY_IN_BATCH="getInventoryOfCommodityInBatch";
    String GET_LINQI_RISK_COMMODITY="getLinqiRiskCommodity";
    String GET_AGING_PRODUCTS="getAgingProducts";
    String GET_SMALL_AGING_PRODUCTS="getSmallAgingProducts";
    String GET_USER_COMMODITY_PERIOD="getUserCommodityPeriod";
    String GET_COMMODITY_PERIOD_FLAG_INFO="getCommodityPeriodFlagInfo";
    String GET_OPERATE_ORDER_WITHOUT_DELIVERY="operateOrderWithoutDelivery";
    /**
     * The constant name GET_AMOUNT_BY_MATCH does not describe its value, "getRentbillList". Code
     * that needs the rent-bill list key has to use this constant.
     */
    String GET_AMOUNT_BY_MATCH="getRentbillList";
    String GET_USER_COMMODITY_BRANCH_AND_CLASSIFICATION_LIST="getUserCommodityBranchAndClassificationList";
    String GET_COMMODITY_USED_IN_ORDER_PROCESS="getCommodityUsedInOrderProcess";
    String GET_PERIOD_MANAGED_COMMODITY="getPeriodManagedCommodity";
    String GET_ORDER_DETAIL_COMMODITY="getOrderDetailCommodity";
    /**
     * The GET_SET_ prefix holds a set-and-cancel value for order warehouse-space occupation. It is
     * separate from SET_WMS_OCCUPATION_CANCEL and the purchase and inner-transfer cancel keys.
     */
    String GET_SET_ORDER_WMSPACEOCCUPING_CANCEL="setOrderWMSpaceOccupingCancel";
    String SET_SERVER_SALEORDER_CONFIRM_STATUS="setServerSaleOrderConfirmStatus";
    String SET_CONFIRM_COMMODITY_IN_SALE_ORDER_CREATE_BY_CUSTOMER="setConfirmCommodityInSaleOrderCreateByCustomer";
    String GET_USER_ORDER_LIST="getUserOrderList";
    String GET_USER_ORDER_DETAIL="getUserOrderDetail";
    String GET_RESEVE_TIME="getReserveTime";
    String TRANSFER_SALE_ORDER_TO_PURCHASE_ORDER="transferSaleOrderToPurchaseOrder";
    String PURCHASE_ORDER_CREATE_ORDER="purchaseOrderCreateOrder";
    String PURCHASE_ORDER_APPLY_WAREHOUSE_OCCUPATION="purchaseOrderApplyWarehouseOccupation";
    String PURCHASE_ORDER_APPLY_WAREHOUSE_OCCUPATION_CANCEL="purchaseOrderApplyWarehouseOccupationCancel";
    /**
     * Purchase and inner-transfer orders each have create, occupation-apply and occupation-cancel
     * keys. The inner-transfer create value begins "innertransfer" in lower case, while the two
     * occupation values use "innerTransfer".
     */
    String INNER_TRANSFER_ORDER_CREATE_ORDER="innertransferOrderCreateOrder";
    String INNER_TRANSFER_OCCUPATION="innerTransferOccupation";
    String INNER_TRANSFER_OCCUPATION_CANCEL="innerTransferOccupationCancel";
    String GET_USER_ORDER_TITLE_INFO="getUserOrderTitleInfo";
    String GET_MAIN_AD="getMainAd";
    String GET_POLICY="getPolicy";
    String GET_VERIFY_ADDRESS_IN_REGION="verifyAddressInRegion";
    String SET_SHOW_INV_TO_CUSTOMER="setShowInvToCustomer";
    String GET_ORDER_DETAIL_BY_BILLFLOW="getOrderDetailByBillFlow";
    String GET_BILLFLOW_ORDER_ITEM_DETAIL="getBillFlowOrderItemDetail";
    String GET_BILL_DETAIL_OF_IN_OR_OUT_BILL="getBillDetailOfInOrOutBill";
    String SET_FEEDBACK="setFeedBack";
    String CREATE_ORDER="createOrder";
    /**
     * CREATE_ORDER and CREATE_ORDER_V2 are two separate values. The "_v2" suffix is part of the
     * string itself, not something added when the key is used.
     */
    String CREATE_ORDER_V2="createOrder_v2";
    String GET_BALANCE_INFO="getBalanceInfo";
    String GET_CREDIT_DETAILS="getCreditDetails";
    /**
     * These two judge keys differ in naming style: one constant carries a GET_ prefix and the
     * other doesn't. Both values start with "judge".
     */
    String GET_JUDGE_USER_ACCOUNT_BALANCE="judgeUserAccountBalance";
    String JUDGE_USER_ACCOUNT_STATUS="judgeUserAccountStatus";
    String GET_OPTIMIZATION_ADVISE_GOODLOCATIONS="getOptimizationAdviseGoodLocations";
    String GET_GL_OPTIMIZATION_DETAIL="getGLOptimizationDetail";
    String GET_GL_RENTAMOUNT_DETAIL="getGLRentAmountDetail";
    String GET_GL_OPTIMIZATION_LIST="getGLOptimizationList";
    String GET_OPTIMIZATION_ADVISE_OF_QUITEGL="getOptimizationAdviseOfQuiteGL";
    String GET_OPTIMIZATION_RENT_GLDETAIL="getOptimizationRentGLDetail";
    String GET_OPTIMIZATION_ADVISE_OF_LIMITCOUNT_AND_UTILIZATIONRATE="getOptimizationAdviseOfLimitCountAndUtilizationRate";
    /**
     * This get and SET_USER_GL_OPTIMIZATION_METHOD on the next line form a read/write pair for the
     * user's GL optimization method.
     */
    String GET_USER_GL_OPTIMIZATION_METHOD="getUserGLOptimizationMethod";
    String SET_USER_GL_OPTIMIZATION_METHOD="setUserGLOptimizationMethod";
    /**
     * PAY_wAYBILL is an ordinary constant despite the lower-case w in its name. Callers use it by
     * that exact mixed-case name.
     */
    String PAY_wAYBILL="payWaybill";
    String GET_PRERENT_BILL_DETAIL_BY_CONNECT_ORDER="getPrerentBillDetailByConnectOrder";

    /**
     * Delivery info and payment info for a waybill are two separate keys. Code that needs both
     * uses each constant in turn.
     */
    String GET_WAYBILL_DELIVERY_INFO="getWaybillDeliveryInfo";
    String GET_WAYBILL_PAYMENT_INFO="getWaybillPaymentInfo";

    //货位优化结果提交
    String SET_OPTIMIZATION_ADVISE_CANCEL="setOptimizationAdviseCancel";
    /**
     * This confirm key pairs with SET_OPTIMIZATION_ADVISE_CANCEL on the line above. The two differ
     * in verb and in the "GL" that only this value contains.
     */
    String CONFIRM_GL_OPTIMIZATION_ADVISE="confirmGLOptimizationAdvise";
    String GET_WARE_HOUSE_INFO="getWarehouseInfo";


    /**
     * The constant name says WAREHOUSEN while the value says "GoodShelf". It is the good-shelf
     * member of the rerent-by-add-date keys described at RERENT_TONINRENT_BILL_BY_ADDDATE.
     */
    String RERENT_WAREHOUSEN_RENTBILL_BY_ADDDATE="rerentGoodShelfInRentbillByAddDate";
    String GET_GLRENT_TYPE_AMOUNT_FLOW="getGLRentTypeAmountFlow";
    String CHECK_GL_OPTIMIZATION_PROGRESS="checkGLOptimizationProgress";
    /**
     * The value begins with "quite", the same spelling that GET_OPTIMIZATION_ADVISE_OF_QUITEGL
     * carries. Both must be matched as written.
     */
    String GET_QUITE_AVALIABLECHARTERED="quiteAvaliableChartered";
    String GET_QUIT_TON_BY_RENTBILL="quitTonByRentBill";
    String GET_QUIT_GOODSHELF_BY_RENTBILL="quitGoodShelfByRentBill";
    String GET_REBIND_COMMODITY_TO_GOODLOCATION="rebindCommodityToGoodLocation";


    String SET_USER_COMMODITY_FLAG_STATUS="setUserCommodityFlagStatus";

    String GET_QUIT_RENTEDWAREHOUSE_BY_RENTBILL="quitRentedWarehouseByRentbill";
    String GET_RETRNT_GOODLOCATION_IN_RENTBILL_BY_ADDDATE="rerentGoodLocationInRentbillByAddDate";

    String GET_RY_TOKEN = "getRYToken";

    //---------------------用户邀请注册商家仓---------------------------
    String ADD_INVITE_REGISTER="inviteRegister";

    //---------------------获取地址连接市场标识---------------------------
    String GET_ADDRESS_CONNECT_MARKET="getAddressConnectMarket";

    //---------------------设置地址连接市场标识---------------------------
    String SET_ADDRESS_CONNECT_MARKET="setAddressConnectMarket";

    //---------------------设置用户订单白名单状态---------------------------
    String SET_ORDER_WHITE_LIST="setOrderWhiteList";

    //------------------------调价比例反算,新增货位需求规则-----------------------
    String RE_CANCULATE_STORE_ABILITY_OF_GLTYPE_IN_RENTFARE="reCanculateStoreAbilityOfGLTypeInRentFare";

    //-----------------------大客户消费日租金列表,月账单支付记录中日租金费用子订单,月账单服务费(日租金所得),
    // 月账单支付记录中服务费所得商品仓租费用子订单列表----------------------------------------------
    String GET_MONTH_ACCOUNT_WARE_CATAGORY_DAY_FARE_LIST="getMonthAccountWareCatagoryDayFareList";
    /**
     * The month-account fare keys come in two forms, by warehouse category and by converted GL
     * count, each with a day-fare list and a fare key. GET_MONTH_ACCOUNT_COMMODITY_DETAIL adds a
     * per-commodity view.
     */
    String GET_MONTH_ACCOUNT_OF_CONVERT_GL_COUNT_IN_DAY_FARE_LIST="getMonthAccountOfConvertGLCountInDayFareList";
    String GET_MONTH_ACCOUNT_WARE_CATAGORY_FARE="getMonthAccountWareCatagoryFare";
    String GET_MONTH_ACCOUNT_WARE_FARE_BY_CONVERT_GL_COUNT="getMonthAccountWareFareByConvertGLCount";
    String GET_MONTH_ACCOUNT_COMMODITY_DETAIL="getMonthAccountCommodityDetail";

    //------------------------小客户消费日租金列表,用户订单日租金费用子订单,用户订单配货费用子订单列表
    // (所选地址日租金依据的是相同合拍的租赁仓合拍数计算的日租金费用标准建立的),用户订单服务费中服务费所得商品仓租费用子订单列表
    // (所选地址日租人依据的是相同合拍的租赁仓合拍数计算的日租金费用标准建立的),
    // 月账单支付记录中日租金费用子订单列表--------------------------------------------------------------------------------------

    String GET_RENTBILL_FARE_DETAIL_BY_CONVERT_GL_COUNT="getRentbillFareDetailByConvertGLCount";

    /**
     * Rent-bill fare by converted GL count has a detail key on the line above, this fare key, and
     * a day-fare key next. All three are separate values.
     */
    String GET_RENTBILL_FARE_BY_CONVERT_GL_COUNT="getRentbillFareByConvertGLCount";

    String GET_RENTBILL_FARE_DAY_FARE_BY_CONVERT_GL_COUNT="getRentbillFareDayFareByConvertGLCount";

    /**
     * The good-location fare keys from here break one rent-bill fare into GL info, commodity info,
     * count snapshot, commodity fare snapshot, commodity GL list, zero-inventory GL list and day
     * fare.
     */
    String GET_RENTBILL_FAREGOOD_LOCATION_DETAIL_GL_INFO="getRentbillFareGoodLocationDetailGLInfo";

    String GET_RENTBILL_FAREGOOD_LOCATION_COMMODITY_INFO="getRentbillFareGoodLocationCommodityInfo";

    String GET_RENTBILL_FARE_GOOD_LOCATION_COUNT_SNAP="getRentbillFareGoodLocationCountSnap";

    String GET_RENTBILL_FAREGOOD_LOCATION_COMMODITY_FARE_SNAP="getRentbillFareGoodLocationCommodityFareSnap";

    String GET_RENTBILL_FAREGOOD_LOCATION_COMMODITY_GL_LIST="getRentbillFareGoodLocationCommodityGLList";

    String GET_RENTBILL_FAREGOOD_LOCATION_ZERO_INV_GL_LIST="getRentbillFareGoodLocationZeroInvGLList";

    String GET_RENTBILL_FAREGOOD_LOCATION_DAY_FARE="getRentbillFareGoodLocationDayFare";

    /**
     * The good-shelf fare keys, day fare and lower-limit commodity, parallel the good-location
     * ones above under their own values.
     */
    String GET_RENTBILL_FAREGOODSHELFDAY_FARE="getRentbillFareGoodShelfDayFare";

    String GET_RENTBILL_FAREGOOD_SHELF_LOWER_LIMIT_COMMODITY="getRentbillFareGoodShelfLowerLimitCommodity";

    String GET_RENTBILL_FARESTANDARDTDAY_FARE="getRentbillFareStandardTDayFare";

    /**
     * This pre-rent bill list key closes the rent-bill fare group. Its value spells "PrerentBill",
     * while the constant name splits it as PRERENTBIL_LLIST.
     */
    String GET_RENTBILL_FARE_PRERENTBIL_LLIST="getRentbillFarePrerentBillList";

}
