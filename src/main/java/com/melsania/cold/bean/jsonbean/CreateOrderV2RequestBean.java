/*
 * Builds the request body for creating an order, in either of two ways, from a server pre-check
 * result plus the choices the user made on screen. Each static create call fills the scalar fields
 * and the Send and Receive ends, and picks which commodity lists to pass on. The first create uses
 * the inventory-verification result and leaves the rent lists empty. The second uses the
 * transfer-occupation result: it copies its rent and goods-location entries into the nested
 * classes, and writes quantity and price into that result's own commodity objects before handing
 * them on. Both read the logged-in user id and the batch rule from AppContext.
 */
package com.melsania.cold.bean.jsonbean;

import android.text.TextUtils;

import com.melsania.cold.AppContext;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.interfaces.OwnShopType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：创建订单请求类2.0
 */


public class CreateOrderV2RequestBean implements Serializable {
    private String shopId;                  // 店铺Id
    private int isNeedJudge;                // 是否需要验货
    private String shopOwnerId;             // 供应商Id
    /**
     * The first create copies the supplier id into this field; the second stores the logged-in
     * user's id here.
     */
    private String serverId;
    /**
     * Left empty by the first create; the second stores the outbound warehouse id.
     */
    private String serverCharacterId;       // 所属仓库Id
    private String customerId;              // 客户id
    private String createUserId;            // 创建订单人id
    /**
     * Both this field and outStorage are empty strings in the first create and temperature-zone
     * ids in the second.
     */
    private String inStorage;               // 移入温区code
    private String outStorage;              // 移出温区
    private String inWId;                   // 移入仓库
    private String outWId;                  // 移出仓库
    /**
     * This field and source are read straight from the OwnShopType constant passed to create, so
     * the enum decides both.
     */
    private int orderType;                  // 订单类型
    private int source;                     // 订单来源
    /**
     * Both factories set this to 3.
     */
    private int addressType;                // 地址类型
    private String remark;                  // 订单备注
    private String logisticId;              // 物流id
    private String logistics;               // 物流
    private String serialNum;               // 申请调仓流水号
    private String inWareOccupationCode;    // 移入仓占仓记录编号
    private String inWareOccupationState;   // 返回占仓状态
    /**
     * Both factories derive this from AppContext.getBatchRule(): a rule of 2 gives 1 and any other
     * value gives 0. The first create also forces 0 for MySupplier.
     */
    private int isBatch;                    // 批次总开关 0关 1开
    private Receive receive;                // 在途 收货人
    private Send send;                      // 在途 发货人
    /**
     * The first create sets this and exceedRent to empty lists, never null. The second fills them
     * from the occupation result.
     */
    private List<NewRent> newRent;          // 新增租个仓租
    private List<ExceedRent> exceedRent;    // 超出余租
    /**
     * The commodity lines of the order. create takes them from the pre-check's inner or outer
     * list, depending on isNeedJudge and shop type.
     */
    private List<SubOrderCommodityBean> subOrderCommodity;
    private List<SubOrderCommodityBean> outer;
    private List<SubOrderCommodityBean> inner;
    /**
     * Neither factory sets this, so it stays null unless a caller uses setWaybillFare.
     */
    private String waybillFare; // 物流运费


    // 前往确认下单[执行流水号]
    public static CreateOrderV2RequestBean create(VerifyInventoryOfServerWarehouseBean verifyInventoryOfServerWarehouseBean,
                                                  String shopId, String supplyId, WarehouseInfoBean warehouseSelected, String customerUserId, OwnShopType shopType,
                                                  String et_order_remark, ThirdPartyLogisticsBean mLogistics, String customerWarehouseId, int isNeedJudge,
                                                  String deliveryTime) {

        // Builds an order from an inventory check that carries a serial number. mLogistics,
        // warehouseSelected and shopType must be non-null, because the code dereferences each of
        // them without a check.
        CreateOrderV2RequestBean result = new CreateOrderV2RequestBean();

        // In this path the server id and the supplier id are the same value.
        String serverId = supplyId;

        result.setShopId(shopId);
        result.setIsNeedJudge(isNeedJudge); // 是否验货
        result.setShopOwnerId(supplyId); // 供应商Id
        result.setServerId(serverId);
        // Fields with no meaning in this path are sent as empty strings rather than null.
        result.setServerCharacterId("");

        // When the user is buying from a supplier, the customer is the user; otherwise it is the
        // customer the caller passed in.
        if (shopType == OwnShopType.MySupplier) { // 查看供应商商品
            result.setCustomerId(AppContext.getUser_2().getUserId());
        } else {
            result.setCustomerId(customerUserId);
        }

        result.setCreateUserId(AppContext.getUser_2().getUserId());
        result.setInStorage("");
        result.setOutStorage("");
        result.setInWId("");
        // Only the outbound warehouse is known here, so inWId stays empty.
        result.setOutWId(warehouseSelected.getId());
        result.setOrderType(shopType.orderType);
        result.setSource(shopType.source);
        result.setAddressType(3);
        result.setRemark(et_order_remark);

        // 物流
        result.setLogisticId(mLogistics.getId());
        // Logistics id and name are copied as given, even when the outbound and inbound ends share
        // a warehouse.
        result.setLogistics(mLogistics.getName());

        // The serial number ties this order to the earlier inventory-verification call.
        result.setSerialNum(verifyInventoryOfServerWarehouseBean.getSerialNum());

        // Supplier purchases never turn on batches. For the other types, batch rule 2 gives
        // isBatch 1, so rule 1 gives 0.
        if (shopType == OwnShopType.MySupplier) { // 查看供应商商品
            result.setIsBatch(0);
        } else {
            boolean briefModel = AppContext.getBatchRule() == 2;
            result.setIsBatch(briefModel ? 1 : 0);
        }

        // 在途
        Receive receive = new Receive();
        Send send = new Send();
        // mxDelivery is the same on both ends. Logistics id "1" gives 2, "meixian" gives 1, and
        // any other id stays 0. For example, id "meixian" puts 1 on both Send and Receive.
        int mxDelivery = 0;
        // 物流判断
        if ("1".equals(mLogistics.getId())) { // 自有冷链车
            mxDelivery = 2;
        } else if ("meixian".equals(mLogistics.getId())) { // 美鲜运力
            mxDelivery = 1;
        }

        // Shop types not listed here leave Send and Receive with null ids and dates, but both
        // objects are still attached to the request below.
        switch (shopType) {
            case OutBounds:
            case SalesOrder:
            case MyCustomer:
                // For outbound, sales and customer orders, the logged-in user ships from the
                // chosen warehouse and the customer receives at customerWarehouseId.
                send.setSendId(warehouseSelected.getId());
                send.setUserId(AppContext.getUser_2().getUserId());
                send.setDate(deliveryTime);
                send.setMxDelivery(mxDelivery);
                receive.setReceiveId(customerWarehouseId);
                receive.setDate(deliveryTime);
                receive.setMxDelivery(mxDelivery);
                receive.setUserId(customerUserId);
                break;
            case MySupplier: // 查看供应商商品
                // For supplier purchases the roles swap: the supplier is the sending user and the
                // logged-in user is the receiver.
                send.setSendId(warehouseSelected.getId());
                send.setUserId(supplyId);
                send.setDate(deliveryTime);
                send.setMxDelivery(mxDelivery);
                receive.setReceiveId(customerWarehouseId);
                receive.setUserId(AppContext.getUser_2().getUserId());
                receive.setMxDelivery(mxDelivery);
                receive.setDate(deliveryTime);
                break;
        }

        result.setReceive(receive);
        result.setSend(send);

        // No rent is charged in this path, so both rent lists are sent empty.
        result.setNewRent(new ArrayList<>());
        result.setExceedRent(new ArrayList<>());

        // With inspection on (isNeedJudge 1), the inner list is used. Otherwise MySupplier,
        // OutBounds and SalesOrder use the outer list, and MyCustomer leaves subOrderCommodity
        // null.
        if (isNeedJudge == 1) {
            result.setSubOrderCommodity(verifyInventoryOfServerWarehouseBean.getInner());
        } else {
            if (shopType == OwnShopType.MySupplier) { // 查看供应商商品
                result.setSubOrderCommodity(verifyInventoryOfServerWarehouseBean.getOuter());
            } else if (shopType == OwnShopType.OutBounds) {
                result.setSubOrderCommodity(verifyInventoryOfServerWarehouseBean.getOuter());
            } else if (shopType == OwnShopType.SalesOrder) {
                result.setSubOrderCommodity(verifyInventoryOfServerWarehouseBean.getOuter());
            }
        }

        // A supplier purchase with inspection sends empty outer and inner lists. Every other case
        // sends the pre-check's own lists.
        if (shopType == OwnShopType.MySupplier && isNeedJudge == 1) {
            result.setOuter(new ArrayList<>());
            result.setInner(new ArrayList<>());
        } else {
            result.setOuter(verifyInventoryOfServerWarehouseBean.getOuter());
            result.setInner(verifyInventoryOfServerWarehouseBean.getInner());
        }

        return result;
    }

    // 前往确认下单[占仓状态]
    public static CreateOrderV2RequestBean create(InnerTransferOccupationBean innerTransferOccupationBean,
                                                  ArrayList<OrderProcessBean> precheckList, String supplyId, OwnShopType shopType, String orderRemark, WarehouseInfoBean warehouseOut,
                                                  WarehouseInfoBean warehouseIn, WarehouseInfoBean.TempZoneBean zoneOut, WarehouseInfoBean.TempZoneBean zoneIn, String customerId,
                                                  ThirdPartyLogisticsBean checkedLogistics, String transportTime) {
        // Builds an order from a warehouse-occupation result. precheckList must have at least one
        // entry, since get(0) throws on an empty list. The warehouses, zones and occupation bean
        // must be non-null.
        CreateOrderV2RequestBean result = new CreateOrderV2RequestBean();
        result.setShopId(precheckList.get(0).getShopId());
        // Inspection is always off in this path.
        result.setIsNeedJudge(0); // 是否验货
        result.setShopOwnerId(supplyId);
        // Unlike the first create, the server id here is the logged-in user, and supplyId only
        // fills shopOwnerId.
        result.setServerId(AppContext.getUser_2().getUserId());
        result.setServerCharacterId(warehouseOut.getId());
        result.setCustomerId(customerId);
        result.setCreateUserId(AppContext.getUser_2().getUserId());
        // Both temperature zones and both warehouses are recorded, because this path moves stock
        // between them.
        result.setInStorage(zoneIn.getId());
        result.setOutStorage(zoneOut.getId());
        result.setInWId(warehouseIn.getId());
        result.setOutWId(warehouseOut.getId());
        result.setOrderType(shopType.orderType);
        result.setSource(shopType.source);
        result.setAddressType(3);
        result.setRemark(orderRemark);

        // Logistics is kept only when one was chosen and the two warehouse ids differ. With out
        // "A" and in "A", both logistics fields become empty strings even if a carrier was picked.
        if (checkedLogistics != null && !TextUtils.equals(warehouseOut.getId(), warehouseIn.getId())) {
            result.setLogisticId(checkedLogistics.getId());
            result.setLogistics(checkedLogistics.getName());
        } else {
            result.setLogisticId("");
            result.setLogistics("");
        }

        // The serial number, occupation code and occupation state come back from the occupation
        // call and are echoed to the server.
        result.setSerialNum(innerTransferOccupationBean.getSerialNum());
        result.setInWareOccupationCode(innerTransferOccupationBean.getInWareOccupationCode());
        result.setInWareOccupationState(innerTransferOccupationBean.getInWareOccupationState());

        // Same rule as the first create: batch rule 2 gives isBatch 1, any other value gives 0.
        boolean briefModel = AppContext.getBatchRule() == 2;
        result.setIsBatch(briefModel ? 1 : 0);

        // The plain branch is taken when no logistics is chosen, or when
        // both warehouses are the same. In this branch mxDelivery is never set, so both ends carry
        // the int default 0.
        if (checkedLogistics == null || TextUtils.equals(
                warehouseOut.getId(), warehouseIn.getId())) {
            Receive receive = new Receive();
            // In both branches the logged-in user is both sender and receiver, since the transfer
            // is between that user's own warehouses.
            receive.setUserId(AppContext.getUser_2().getUserId());
            receive.setReceiveId(warehouseIn.getId());
            receive.setDate(transportTime);
            result.setReceive(receive);
            Send send = new Send();
            send.setUserId(AppContext.getUser_2().getUserId());
            send.setSendId(warehouseOut.getId());
            send.setDate(transportTime);
            result.setSend(send);
        } else {
            // This branch runs only with a chosen carrier and two distinct warehouses. Send and
            // Receive get the same mxDelivery: id "1" gives 2, "meixian" gives 1, and anything
            // else gives 0.
            Receive receive = new Receive();
            receive.setUserId(AppContext.getUser_2().getUserId());
            receive.setReceiveId(warehouseIn.getId());
            if ("1".equals(checkedLogistics.getId())) { // 自有冷链车
                receive.setMxDelivery(2);
            } else if ("meixian".equals(checkedLogistics.getId())) { // 美鲜运力
                receive.setMxDelivery(1);
            } else {
                receive.setMxDelivery(0);
            }
            receive.setDate(transportTime);
            result.setReceive(receive);
            Send send = new Send();
            send.setUserId(AppContext.getUser_2().getUserId());
            send.setSendId(warehouseOut.getId());
            if ("1".equals(checkedLogistics.getId())) { // 自有冷链车
                send.setMxDelivery(2);
            } else if ("meixian".equals(checkedLogistics.getId())) { // 美鲜运力
                send.setMxDelivery(1);
            } else {
                send.setMxDelivery(0);
            }
            send.setDate(transportTime);
            result.setSend(send);
        }

        // Turns each line's numeric count into the string quantity field, so a count of 5 becomes
        // "5". These are the occupation result's own objects, and they are handed on unchanged at
        // the end.
        for (SubOrderCommodityBean subOrderCommodityBean : innerTransferOccupationBean.getSubOrderCommodity()) {
            subOrderCommodityBean.setQuantity("" + subOrderCommodityBean.getCount());
        }
        // The rent lists are rebuilt as this class's nested types. Each entry's unit is looked up
        // from the commodity lines by commodity id.
        result.setNewRent(createNewRentList(innerTransferOccupationBean.getNewRent(), innerTransferOccupationBean.getSubOrderCommodity()));
        result.setExceedRent(createExceedRentList(innerTransferOccupationBean.getExceedRent(), innerTransferOccupationBean.getSubOrderCommodity()));

        // Every pre-check entry is matched against every commodity in all three lists. When two
        // entries share a commodity id, the later one in precheckList sets the final price.
        for (OrderProcessBean orderProcessBean : precheckList) {
            for (SubOrderCommodityBean subOrderCommodityBean : innerTransferOccupationBean.getSubOrderCommodity()) {
                setCommodityPrice(orderProcessBean, subOrderCommodityBean);
            }
            for (SubOrderCommodityBean subOrderCommodityBean : innerTransferOccupationBean.getOuter()) {
                setCommodityPrice(orderProcessBean, subOrderCommodityBean);
            }
            for (SubOrderCommodityBean subOrderCommodityBean : innerTransferOccupationBean.getInner()) {
                setCommodityPrice(orderProcessBean, subOrderCommodityBean);
            }
        }

        // The commodity lists are passed through as the same objects that the loops above updated
        // in place.
        result.setSubOrderCommodity(innerTransferOccupationBean.getSubOrderCommodity());
        result.setOuter(innerTransferOccupationBean.getOuter());
        result.setInner(innerTransferOccupationBean.getInner());

        return result;
    }

    /**
     * Sets a price only when both commodity ids match; TextUtils.equals also treats two nulls as
     * equal. It then checks each unit whose name equals the pre-check's unitName. With
     * targetCustom 1 the target price is used; with targetCustom 0, an original price of 12 and a
     * target price of 10, the price becomes 12. A later unit with the same name overrides an
     * earlier one. No match leaves the price as it was.
     */
    private static void setCommodityPrice(OrderProcessBean orderProcessBean, SubOrderCommodityBean subOrderCommodityBean) {
        if (TextUtils.equals(orderProcessBean.getCommodityId(), subOrderCommodityBean.getCommodityId())) {
            for (OrderProcessUnitBean unitBean : orderProcessBean.getUnits()) {
                if (TextUtils.equals(unitBean.getName(), orderProcessBean.unitName)) {
                    subOrderCommodityBean.setPrice(unitBean.getTargetCustom() == 1 ? unitBean.getTargetPrice() : unitBean.getOriginalPrice());
                }
            }
        }
    }

    /**
     * Returns an empty list, never null, when the input is null. Each entry is copied field by
     * field. The unit is taken from the first commodity line with the same id, and stays null if
     * none matches.
     */
    private static List<NewRent> createNewRentList(List<InnerTransferOccupationBean.NewRent> newRent, List<SubOrderCommodityBean> subOrderCommodity) {
        List<NewRent> result = new ArrayList<>();
        if (newRent == null) {
            return result;
        }
        NewRent it;
        for (InnerTransferOccupationBean.NewRent rent : newRent) {
            it = new NewRent();
            it.setCkCode(rent.getCkCode());
            it.setCommodityId(rent.getCommodityId());
            it.setBatch(rent.getBatch());
            it.setCount(rent.getCount());
            it.setProductCode(rent.getProductCode());
            for (SubOrderCommodityBean subOrder : subOrderCommodity) {
                if (TextUtils.equals(subOrder.getCommodityId(), rent.getCommodityId())) {
                    it.setUnit(subOrder.getUnit());
                    break;
                }
            }
            // Goods locations are converted the same way, so a null location list becomes an empty
            // one.
            it.setGoodLocation(createGoodLocationList(rent.getGoodLocation()));
            result.add(it);
        }
        return result;
    }

    /**
     * Works like createNewRentList, but available and exceed counts are stored as strings. For
     * example, an exceed count of 3 is sent as "3".
     */
    private static List<ExceedRent> createExceedRentList(List<InnerTransferOccupationBean.ExceedRent> exceedRent, List<SubOrderCommodityBean> subOrderCommodity) {
        List<ExceedRent> result = new ArrayList<>();
        if (exceedRent == null) {
            return result;
        }
        ExceedRent it;
        for (InnerTransferOccupationBean.ExceedRent rent : exceedRent) {
            it = new ExceedRent();
            it.setAvaliable("" + rent.getAvaliable());
            it.setCkCode(rent.getCkCode());
            it.setCommodityId(rent.getCommodityId());
            it.setBatch(rent.getBatch());
            it.setProductCode(rent.getProductCode());
            it.setExceedCount("" + rent.getExceedCount());
            // The loop stops at the first line with a matching commodity id, so later duplicates
            // never supply the unit.
            for (SubOrderCommodityBean subOrder : subOrderCommodity) {
                if (TextUtils.equals(subOrder.getCommodityId(), rent.getCommodityId())) {
                    it.setUnit(subOrder.getUnit());
                    break;
                }
            }
            it.setGoodLocation(createGoodLocationList(rent.getGoodLocation()));
            result.add(it);
        }
        return result;
    }

    /**
     * Copies each goods location into the private nested type. A null input gives an empty list,
     * so every rent entry carries a non-null location list.
     */
    private static List<GoodLocation> createGoodLocationList(List<GoodLocationBean> goodLocation) {
        List<GoodLocation> result = new ArrayList<>();
        if (goodLocation == null) {
            return result;
        }
        GoodLocation it;
        for (GoodLocationBean location : goodLocation) {
            it = new GoodLocation();
            it.setGoodLocationId(location.getGoodLocationId());
            it.setGoodLocationName(location.getGoodLocationName());
            it.setCapacity(location.getCapacity());
            it.setCount(location.getCount());
            it.setPrice(location.getPrice());
            result.add(it);
        }
        return result;
    }

    /**
     * Plain accessor; the value is only what a caller set, since neither factory writes it.
     */
    public String getWaybillFare() {
        return waybillFare;
    }

    public void setWaybillFare(String waybillFare) {
        this.waybillFare = waybillFare;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public int getIsNeedJudge() {
        return isNeedJudge;
    }

    public void setIsNeedJudge(int isNeedJudge) {
        this.isNeedJudge = isNeedJudge;
    }

    public String getShopOwnerId() {
        return shopOwnerId;
    }

    public void setShopOwnerId(String shopOwnerId) {
        this.shopOwnerId = shopOwnerId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerCharacterId() {
        return serverCharacterId;
    }

    public void setServerCharacterId(String serverCharacterId) {
        this.serverCharacterId = serverCharacterId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getInStorage() {
        return inStorage;
    }

    public void setInStorage(String inStorage) {
        this.inStorage = inStorage;
    }

    public String getOutStorage() {
        return outStorage;
    }

    public void setOutStorage(String outStorage) {
        this.outStorage = outStorage;
    }

    public String getInWId() {
        return inWId;
    }

    public void setInWId(String inWId) {
        this.inWId = inWId;
    }

    public String getOutWId() {
        return outWId;
    }

    public void setOutWId(String outWId) {
        this.outWId = outWId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLogisticId() {
        return logisticId;
    }

    public void setLogisticId(String logisticId) {
        this.logisticId = logisticId;
    }

    public String getLogistics() {
        return logistics;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getInWareOccupationCode() {
        return inWareOccupationCode;
    }

    public void setInWareOccupationCode(String inWareOccupationCode) {
        this.inWareOccupationCode = inWareOccupationCode;
    }

    public String getInWareOccupationState() {
        return inWareOccupationState;
    }

    public void setInWareOccupationState(String inWareOccupationState) {
        this.inWareOccupationState = inWareOccupationState;
    }

    public int getIsBatch() {
        return isBatch;
    }

    public void setIsBatch(int isBatch) {
        this.isBatch = isBatch;
    }

    public Receive getReceive() {
        return receive;
    }

    public void setReceive(Receive receive) {
        this.receive = receive;
    }

    public Send getSend() {
        return send;
    }

    public void setSend(Send send) {
        this.send = send;
    }

    public List<NewRent> getNewRent() {
        return newRent;
    }

    public void setNewRent(List<NewRent> newRent) {
        this.newRent = newRent;
    }

    public List<ExceedRent> getExceedRent() {
        return exceedRent;
    }

    public void setExceedRent(List<ExceedRent> exceedRent) {
        this.exceedRent = exceedRent;
    }

    public List<SubOrderCommodityBean> getSubOrderCommodity() {
        return subOrderCommodity;
    }

    public void setSubOrderCommodity(List<SubOrderCommodityBean> subOrderCommodity) {
        this.subOrderCommodity = subOrderCommodity;
    }

    public List<SubOrderCommodityBean> getOuter() {
        return outer;
    }

    public void setOuter(List<SubOrderCommodityBean> outer) {
        this.outer = outer;
    }

    public List<SubOrderCommodityBean> getInner() {
        return inner;
    }

    public void setInner(List<SubOrderCommodityBean> inner) {
        this.inner = inner;
    }

    /**
     * The receiving end of the order, holding the user, the receiving warehouse id, the delivery
     * date and the carrier code.
     */
    public static class Receive implements Serializable {
        private String userId;
        private String receiveId;
        /**
         * The create methods write 0, 1 or 2 here from the chosen logistics id. When it is left
         * unset it keeps the int default 0.
         */
        private int mxDelivery;
        private String date;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getReceiveId() {
            return receiveId;
        }

        public void setReceiveId(String receiveId) {
            this.receiveId = receiveId;
        }

        /**
         * Returns the carrier code that create wrote, or 0 if that path never set it.
         */
        public int getMxDelivery() {
            return mxDelivery;
        }

        public void setMxDelivery(int mxDelivery) {
            this.mxDelivery = mxDelivery;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }

    /**
     * The sending end of the order; its fields mirror Receive, with sendId holding the outbound
     * warehouse id.
     */
    public static class Send implements Serializable {
        private String userId;
        private String sendId;
        /**
         * The create methods give this the same value as the matching Receive in every path.
         */
        private int mxDelivery;
        private String date;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getSendId() {
            return sendId;
        }

        public void setSendId(String sendId) {
            this.sendId = sendId;
        }

        /**
         * Returns the same carrier code as the paired Receive.
         */
        public int getMxDelivery() {
            return mxDelivery;
        }

        public void setMxDelivery(int mxDelivery) {
            this.mxDelivery = mxDelivery;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }

    /**
     * One new-rent line. Unlike ExceedRent, count is kept as an int, copied directly from the
     * occupation result.
     */
    public static class NewRent implements Serializable {
        private String ckCode;
        private String productCode;
        private String commodityId;
        /**
         * Filled from the matching commodity line; stays null when no line shares the commodity
         * id.
         */
        private String unit;
        private String batch;
        private int count;
        /**
         * Never null when built by createNewRentList, because null location input becomes an empty
         * list.
         */
        private List<GoodLocation> goodLocation;

        public String getCkCode() {
            return ckCode;
        }

        public void setCkCode(String ckCode) {
            this.ckCode = ckCode;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<GoodLocation> getGoodLocation() {
            return goodLocation;
        }

        public void setGoodLocation(List<GoodLocation> goodLocation) {
            this.goodLocation = goodLocation;
        }
    }

    /**
     * One over-rent line. Its counts are held as strings, converted by createExceedRentList with
     * "" + value.
     */
    public static class ExceedRent implements Serializable {
        private String ckCode;
        private String productCode;
        private String commodityId;
        private String unit;
        private String batch;
        /**
         * The field name keeps the spelling used by its getter and setter, so it is serialized
         * under that name.
         */
        private String avaliable;
        private String exceedCount;
        /**
         * Never null when built by createExceedRentList.
         */
        private List<GoodLocation> goodLocation;

        public String getCkCode() {
            return ckCode;
        }

        public void setCkCode(String ckCode) {
            this.ckCode = ckCode;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public String getAvaliable() {
            return avaliable;
        }

        public void setAvaliable(String avaliable) {
            this.avaliable = avaliable;
        }

        public String getExceedCount() {
            return exceedCount;
        }

        public void setExceedCount(String exceedCount) {
            this.exceedCount = exceedCount;
        }

        /**
         * Returns the converted goods locations attached by createExceedRentList.
         */
        public List<GoodLocation> getGoodLocation() {
            return goodLocation;
        }

        public void setGoodLocation(List<GoodLocation> goodLocation) {
            this.goodLocation = goodLocation;
        }
    }

    /**
     * Private, so it is reachable outside this class only through the rent lists' goods-location
     * getters. Each instance is a field-by-field copy made by createGoodLocationList.
     */
    private static class GoodLocation implements Serializable {
        private String goodLocationId;
        private String goodLocationName;
        /**
         * Stored as a float, copied as is from the goods-location source bean.
         */
        private float price;
        private int count;
        /**
         * Copied as is from the source bean, like count.
         */
        private int capacity; // 最大容量

        public String getGoodLocationId() {
            return goodLocationId;
        }

        public void setGoodLocationId(String goodLocationId) {
            this.goodLocationId = goodLocationId;
        }

        public String getGoodLocationName() {
            return goodLocationName;
        }

        public void setGoodLocationName(String goodLocationName) {
            this.goodLocationName = goodLocationName;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Returns the maximum capacity copied from the source location.
         */
        public int getCapacity() {
            return capacity;
        }

        public void setCapacity(int capacity) {
            this.capacity = capacity;
        }
    }
}
