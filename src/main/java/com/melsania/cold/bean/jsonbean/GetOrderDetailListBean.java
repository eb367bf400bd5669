/*
 * Carries a response made of a head and a list of order records. Each record holds string amounts
 * and times, int codes and flags, a parent order number, a public oPerateType field and a list of
 * CommoditysBean. Every getter returns the stored reference or primitive and every setter replaces
 * it, with no checks, copies or derived values. Unset fields keep Java defaults: an absent flag
 * reads as 0 and an absent string or list as null, so a caller cannot tell a missing value from an
 * explicit 0.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

public class GetOrderDetailListBean implements Serializable {

    private JsonHead head;
    /**
     * The list is stored and returned as the same reference, so changes made through getBody by
     * one caller show up for every other holder of this bean.
     */
    private List<OrderDetailListBean> body;

    public List<OrderDetailListBean> getBody() {
        return body;
    }

    public void setBody(List<OrderDetailListBean> body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    /**
     * One order record. Its fields are declared in several places between the accessors, which
     * Java allows, so where a field is declared has no effect.
     */
    public static class OrderDetailListBean {

        /**
         * amount is kept as text, so any sum or comparison needs parsing first, and a null amount
         * has to be handled before that.
         */
        private String amount;
        private int character;
        private String orderNumber;
        private int priceModify;
        private int status;
        private int mxDelivery;
        private int type;
        private int occuping;
        private String time;
        private int delivery;

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        /**
         * Typed int rather than boolean, so values other than 0 and 1 are stored exactly as given.
         */
        private int reOrder;//是否是创建的第二张单据

        public int getReOrder() {
            return reOrder;
        }

        public void setReOrder(int reOrder) {
            this.reOrder = reOrder;
        }

        private int orderType;

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        /**
         * The accessor keeps the lowercase p after get, so JavaBeans introspection names the
         * property pOrderNumber, matching the field declared below.
         */
        public String getpOrderNumber() {
            return pOrderNumber;
        }

        public void setpOrderNumber(String pOrderNumber) {
            this.pOrderNumber = pOrderNumber;
        }

        private String pOrderNumber;//本单创建的父单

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
        private int addressType;
        public int getAddressType() {
            return addressType;
        }
        public void setAddressType(int addressType) {
            this.addressType = addressType;
        }


        private int pOrder;//本单据是否是PO的子单
        public int getpOrder() {
            return pOrder;
        }

        public void setpOrder(int pOrder) {
            this.pOrder = pOrder;
        }
        private int isPOCancel;//PO的取消状态
        public int getIsPOCancel() {
            return isPOCancel;
        }
        public void setIsPOCancel(int isPOCancel) {
            this.isPOCancel = isPOCancel;
        }
        /**
         * The two confirm flags are independent ints; nothing here keeps isConfirmed at 0 when
         * isNeedConfirm is 0, so consumers must check both.
         */
        private int isNeedConfirm;//是否需要点击确认按钮
        private int isConfirmed;//是否已经点击过确认按钮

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
        /**
         * Public and without accessors, unlike every other field in this record, so it is read and
         * written directly and JavaBeans introspection lists no property for it.
         */
        public int oPerateType;
        /**
         * Null until setCommoditys is called; the getter hands back the stored list itself.
         */
        private List<CommoditysBean> commoditys;

        public List<CommoditysBean> getCommoditys() {
            return commoditys;
        }

        public void setCommoditys(List<CommoditysBean> commoditys) {
            this.commoditys = commoditys;
        }

    }
}
