/*
 * Pairs a JsonHead with a list of order records. Each record holds its own order number and a
 * parent order number, several int status and flag codes, amount and time as text, and a list of
 * CommoditysBean items for the order. Nothing is derived; every value is stored and returned
 * exactly as set.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的订单bean
 */
public class GetMyOrderBean implements Serializable {


    private JsonHead head;
    /**
     * Null until set.
     */
    private List<getMyOrderBean> body;

    public List<getMyOrderBean> getBody() {
        return body;
    }

    public void setBody(List<getMyOrderBean> body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    /**
     * One order record. Its int codes default to 0 when a key is missing, and the sample sends 0
     * for most of them, so a 0 can mean either case.
     */
    public static class getMyOrderBean {
        /**
         * orderType : 0
         * delivery : 0
         * priceModify : 0
         * amount : 0
         * time : 20180424132934
         * status : 0
         * character : 10
         * mxDelivery : 0
         * type : 0
         * occuping : 0
         */
        private String orderNumber;
        /**
         * orderType, status, character, mxDelivery, type and occuping are int codes whose meanings
         * are not defined in this class; they are only stored and returned.
         */
        private int orderType;
        private int delivery;//配送单勿动 0 仓内,1 订单,2 配送单,3 盘点单
        private int priceModify; //价格未确认
        /**
         * amount is text, so even a zero arrives as a string and must be parsed before any
         * arithmetic.
         */
        private String amount;
        /**
         * time is compact digit text, as in the sample; nothing here parses it.
         */
        private String time;
        private int status;
        private int character;
        private int mxDelivery;
        private int type;
        private int occuping;
        private int addressType;
        //主订单编号
        private String pOrderNumber;

        /**
         * pOrder is an int kept separately from the String pOrderNumber, and nothing here keeps
         * the two consistent.
         */
        private int pOrder;
        /**
         * isPOCancel, isNeedConfirm, isConfirmed and orderConfirmed are independent int flags; no
         * rule here ties isConfirmed to isNeedConfirm.
         */
        private int isPOCancel;
        private int isNeedConfirm;
        private int isConfirmed;
        private int orderConfirmed;
        /**
         * cCount is a String and is not computed from the size of commoditys, so the two can
         * differ.
         */
        private String cCount;
        //订单商品展示
        private List<CommoditysBean> commoditys;

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        /**
         * The lowercase p after get matches the field pOrderNumber; getpOrder and getcCount follow
         * the same pattern.
         */
        public String getpOrderNumber() {
            return pOrderNumber;
        }

        public void setpOrderNumber(String pOrderNumber) {
            this.pOrderNumber = pOrderNumber;
        }

        public int getDelivery() {
            return delivery;
        }

        public void setDelivery(int delivery) {
            this.delivery = delivery;
        }

        public int getPriceModify() {
            return priceModify;
        }

        public void setPriceModify(int priceModify) {
            this.priceModify = priceModify;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCharacter() {
            return character;
        }

        public void setCharacter(int character) {
            this.character = character;
        }

        public int getMxDelivery() {
            return mxDelivery;
        }

        public void setMxDelivery(int mxDelivery) {
            this.mxDelivery = mxDelivery;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getOccuping() {
            return occuping;
        }

        public void setOccuping(int occuping) {
            this.occuping = occuping;
        }

        public int getAddressType() {
            return addressType;
        }

        public void setAddressType(int addressType) {
            this.addressType = addressType;
        }

        public int getpOrder() {
            return pOrder;
        }

        public void setpOrder(int pOrder) {
            this.pOrder = pOrder;
        }

        public int getIsPOCancel() {
            return isPOCancel;
        }

        public void setIsPOCancel(int isPOCancel) {
            this.isPOCancel = isPOCancel;
        }

        public int getIsNeedConfirm() {
            return isNeedConfirm;
        }

        public void setIsNeedConfirm(int isNeedConfirm) {
            this.isNeedConfirm = isNeedConfirm;
        }

        public int getIsConfirmed() {
            return isConfirmed;
        }

        public void setIsConfirmed(int isConfirmed) {
            this.isConfirmed = isConfirmed;
        }

        public int getOrderConfirmed() {
            return orderConfirmed;
        }

        public void setOrderConfirmed(int orderConfirmed) {
            this.orderConfirmed = orderConfirmed;
        }

        public String getcCount() {
            return cCount;
        }

        public void setcCount(String cCount) {
            this.cCount = cCount;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * record.
         */
        public List<CommoditysBean> getCommoditys() {
            return commoditys;
        }

        public void setCommoditys(List<CommoditysBean> commoditys) {
            this.commoditys = commoditys;
        }
    }
}
