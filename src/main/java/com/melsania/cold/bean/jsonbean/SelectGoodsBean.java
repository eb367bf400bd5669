/*
 * Gathers everything for one order in a single object graph: order and shop ids, out and in
 * warehouse and storage ids, a sender block, a receiver block and the list of commodity lines.
 * SendBean and ReceiveBean have the same shape: a user id, their own id, name, phone, address,
 * date and an mxDelivery and mxType pair. Every nested type implements Serializable as well, which
 * the whole order needs for Java serialization to succeed. Each setter overwrites a field and each
 * getter returns it, lists and nested objects by reference, so edits made through a getter change
 * this order.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * An order being put together (goods picked from a shop): stations, sender, receiver and the commodities.
 */
public class SelectGoodsBean implements Serializable {
    /**
     * type and addressType are strings while orderType and source are ints; nothing here checks
     * one against another.
     */
    private String type;
    private int orderType;
    private int source;
    private String orderNumber;
    private String shopId;
    private String customerId;
    private String addressType;
    /**
     * exceed exists both here and on each commodity line; the two are stored separately and this
     * class does not keep them in step.
     */
    private int exceed;
    /**
     * outStorage and inStorage and outWId and inWId describe the two ends of the order, while
     * wId_Server and wId_Customer hold further warehouse ids; nothing here copies one pair into
     * another.
     */
    private String outStorage;
    private String inStorage;
    private String outWId;
    private String inWId;
    private String wId_Server;
    private String wId_Customer;
    /**
     * tName and wName are names kept next to the ids, not looked up from them, so changing an id
     * alone leaves the old name in place.
     */
    private String tName;
    private String wName;
    /**
     * A plain string; no date format is enforced here.
     */
    private String timeDate;
    /**
     * Starts as an empty string rather than null, so getLogistics returns a non-null value until
     * setLogistics(null) is called; logisticId has no such default.
     */
    private String logistics = "";
    private String logisticId;
    /**
     * send and receive are null until set, so reading a sender name needs getSend() checked first.
     */
    private SendBean send;
    private ReceiveBean receive;
    /**
     * Null until setCommoditys is called; the getter returns this same list, so adding or removing
     * lines through it changes the order.
     */
    private List<CommoditysBean> commoditys;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public int getExceed() {
        return exceed;
    }

    public void setExceed(int exceed) {
        this.exceed = exceed;
    }

    public String getOutStorage() {
        return outStorage;
    }

    public void setOutStorage(String outStorage) {
        this.outStorage = outStorage;
    }

    public String getInStorage() {
        return inStorage;
    }

    public void setInStorage(String inStorage) {
        this.inStorage = inStorage;
    }

    public String getOutWId() {
        return outWId;
    }

    public void setOutWId(String outWId) {
        this.outWId = outWId;
    }

    public String getInWId() {
        return inWId;
    }

    public void setInWId(String inWId) {
        this.inWId = inWId;
    }

    public String getwId_Server() {
        return wId_Server;
    }

    public void setwId_Server(String wId_Server) {
        this.wId_Server = wId_Server;
    }

    public String getwId_Customer() {
        return wId_Customer;
    }

    public void setwId_Customer(String wId_Customer) {
        this.wId_Customer = wId_Customer;
    }

    public String gettName() {
        return tName;
    }

    public void settName(String tName) {
        this.tName = tName;
    }

    public String getwName() {
        return wName;
    }

    public void setwName(String wName) {
        this.wName = wName;
    }

    public String getTimeDate() {
        return timeDate;
    }

    public void setTimeDate(String timeDate) {
        this.timeDate = timeDate;
    }

    public String getLogistics() {
        return logistics;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public String getLogisticId() {
        return logisticId;
    }

    public void setLogisticId(String logisticId) {
        this.logisticId = logisticId;
    }

    public SendBean getSend() {
        return send;
    }

    public void setSend(SendBean send) {
        this.send = send;
    }

    public ReceiveBean getReceive() {
        return receive;
    }

    public void setReceive(ReceiveBean receive) {
        this.receive = receive;
    }

    public List<CommoditysBean> getCommoditys() {
        return commoditys;
    }

    public void setCommoditys(List<CommoditysBean> commoditys) {
        this.commoditys = commoditys;
    }

    public static class CommoditysBean implements Serializable {
        private String commodityId;
        private String name;
        private String productCode;
        private String pic;
        /**
         * pic and url are separate strings; nothing here derives one from the other.
         */
        private String url;
        private String serialNum;
        /**
         * count and price are strings while inventory is an int, so comparing a line with stock
         * means parsing count first, e.g. "6" parses to 6, which exceeds an inventory of 5; the
         * class itself never makes that comparison.
         */
        private String count;
        private String price;
        private String originalPrice;
        private String targetPrice;
        /**
         * An int here, though SearchStoreBean.StoreBean keeps targetCustom as a string.
         */
        private int targetCustom;
        private String unit;
        /**
         * unit is the display text and unitId its id; setting one does not update the other.
         */
        private String unitId;
        private int inventory;
        private int exceed;
        private int isSelect;
        private int rentType;
        /**
         * Length, width and height are floats but weight is a string, so a volume can be computed
         * directly, e.g. 2 × 1.5 × 1 = 3.0, while weight needs parsing first.
         */
        private float g_Length;
        private float g_Width;
        private float g_Heigh;
        private String g_Weigh;
        /**
         * wid and tid hold a single warehouse and zone, while tIds lists several zone ids; the
         * class does not require tid to appear among them.
         */
        private String wid;
        private String tid;
        /**
         * Each zone id is wrapped in its own TIdsBean object rather than kept in a plain string
         * list.
         */
        private List<TIdsBean> tIds;

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSerialNum() {
            return serialNum;
        }

        public void setSerialNum(String serialNum) {
            this.serialNum = serialNum;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getTargetPrice() {
            return targetPrice;
        }

        public void setTargetPrice(String targetPrice) {
            this.targetPrice = targetPrice;
        }

        public int getTargetCustom() {
            return targetCustom;
        }

        public void setTargetCustom(int targetCustom) {
            this.targetCustom = targetCustom;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public int getInventory() {
            return inventory;
        }

        public void setInventory(int inventory) {
            this.inventory = inventory;
        }

        public int getExceed() {
            return exceed;
        }

        public void setExceed(int exceed) {
            this.exceed = exceed;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }

        public int getRentType() {
            return rentType;
        }

        public void setRentType(int rentType) {
            this.rentType = rentType;
        }

        public float getG_Length() {
            return g_Length;
        }

        public void setG_Length(float g_Length) {
            this.g_Length = g_Length;
        }

        public float getG_Width() {
            return g_Width;
        }

        public void setG_Width(float g_Width) {
            this.g_Width = g_Width;
        }

        public float getG_Heigh() {
            return g_Heigh;
        }

        public void setG_Heigh(float g_Heigh) {
            this.g_Heigh = g_Heigh;
        }

        public String getG_Weigh() {
            return g_Weigh;
        }

        public void setG_Weigh(String g_Weigh) {
            this.g_Weigh = g_Weigh;
        }

        public String getWid() {
            return wid;
        }

        public void setWid(String wid) {
            this.wid = wid;
        }

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public List<TIdsBean> getTIds() {
            return tIds;
        }

        public void setTIds(List<TIdsBean> tIds) {
            this.tIds = tIds;
        }

        /**
         * Holds exactly one zone id; an entry whose setTId was never called carries null.
         */
        public static class TIdsBean implements Serializable {
            private String tId;

            public String getTId() {
                return tId;
            }

            public void setTId(String tId) {
                this.tId = tId;
            }
        }
    }

    /**
     * Same fields as ReceiveBean under sender names, so code filling both sides must use the
     * differing accessors, such as getSendId against getReceiveId.
     */
    public static class SendBean implements Serializable {
        /**
         * userId and sendId are two distinct ids on the same block; neither is checked against the
         * other.
         */
        private String userId;
        private String sendId;
        private String sender_name;
        private String sender_phone;
        private String sender_address;
        /**
         * A plain string; any parsing or format rule lies with the code that fills it.
         */
        private String date;
        /**
         * mxDelivery is a string and mxType an int, and no check here relates them; mxType reads 0
         * when never set.
         */
        private String mxDelivery;
        private int mxType;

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

        public String getSender_name() {
            return sender_name;
        }

        public void setSender_name(String sender_name) {
            this.sender_name = sender_name;
        }

        public String getSender_phone() {
            return sender_phone;
        }

        public void setSender_phone(String sender_phone) {
            this.sender_phone = sender_phone;
        }

        public String getSender_address() {
            return sender_address;
        }

        public void setSender_address(String sender_address) {
            this.sender_address = sender_address;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getMxDelivery() {
            return mxDelivery;
        }

        public void setMxDelivery(String mxDelivery) {
            this.mxDelivery = mxDelivery;
        }

        public int getMxType() {
            return mxType;
        }

        public void setMxType(int mxType) {
            this.mxType = mxType;
        }
    }

    /**
     * Same fields as SendBean under receive names; being a separate class, it cannot be passed
     * where a SendBean is expected, so shared handling needs separate code or copying.
     */
    public static class ReceiveBean implements Serializable {
        private String userId;
        private String receiveId;
        private String receive_name;
        private String receive_phone;
        private String receive_address;
        private String date;
        private String mxDelivery;
        /**
         * As in SendBean, mxType reads 0 until set, which cannot be told apart from a real 0.
         */
        private int mxType;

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

        public String getReceive_name() {
            return receive_name;
        }

        public void setReceive_name(String receive_name) {
            this.receive_name = receive_name;
        }

        public String getReceive_phone() {
            return receive_phone;
        }

        public void setReceive_phone(String receive_phone) {
            this.receive_phone = receive_phone;
        }

        public String getReceive_address() {
            return receive_address;
        }

        public void setReceive_address(String receive_address) {
            this.receive_address = receive_address;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getMxDelivery() {
            return mxDelivery;
        }

        public void setMxDelivery(String mxDelivery) {
            this.mxDelivery = mxDelivery;
        }

        public int getMxType() {
            return mxType;
        }

        public void setMxType(int mxType) {
            this.mxType = mxType;
        }
    }
}
