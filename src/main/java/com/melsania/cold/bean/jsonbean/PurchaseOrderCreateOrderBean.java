/*
 * Gathers the data for one order: ids for the in and out sides, int codes for how the order was
 * placed and where it came from, logistics details, a Send and a Receive block, and three lists
 * whose element types come from OrderApplyOccupationBean. The class only stores values; it checks
 * nothing and derives nothing, so any consistency between fields is left to whoever fills it.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

public class PurchaseOrderCreateOrderBean {

    /**
     * The in and out ids are separate strings with no rule tying them together here; all four are
     * null until set.
     */
    private String inTId;
    private String outTId;
    private String inWId;
    private String outWId;
    private String shopId;
    private String customerId;
    /**
     * orderType, source, addressType and isBatch are plain int codes; no constants are defined for
     * them in this class, and each reads 0 until set.
     */
    private int orderType;//下单方式
    private int source;//订单来源
    private int addressType;//订单地址选择方式
    private int isBatch;//是否按照批次订货
    private String logisticId;//物流ID
    private String logistics;//物流名称
    private String remark;//备注
    private String inWareOccupationCode;//入库库房占用码
    /**
     * Kept as a string rather than a boolean, so its values are whatever text the sender puts in
     * it.
     */
    private String inWareOccupationState;//入库占用单据是否完成
    /**
     * Send and Receive are static nested classes built separately and attached through setSend and
     * setReceive; either stays null if never set.
     */
    private Send send;//送货人信息
    private Receive receive;//收货人信息
    /**
     * Uses the nested SubOrderCommodity type of OrderApplyOccupationBean, so this class depends on
     * that one's shape; the list is stored and returned as the same instance.
     */
    private List<OrderApplyOccupationBean.SubOrderCommodity> subOrderCommodity;
    private List<OrderApplyOccupationBean.NewRent> newRent;//新增租赁
    /**
     * Follows the same pattern as newRent, with OrderApplyOccupationBean.ExceedRent elements; null
     * until setExceedRent.
     */
    private List<OrderApplyOccupationBean.ExceedRent> exceedRent;
    /**
     * serialNum is a free string with no format checked here.
     */
    private String serialNum;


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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIsBatch() {
        return isBatch;
    }

    public void setIsBatch(int isBatch) {
        this.isBatch = isBatch;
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

    public List<OrderApplyOccupationBean.NewRent> getNewRent() {
        return newRent;
    }

    public void setNewRent(List<OrderApplyOccupationBean.NewRent> newRent) {
        this.newRent = newRent;
    }

    public List<OrderApplyOccupationBean.ExceedRent> getExceedRent() {
        return exceedRent;
    }

    public void setExceedRent(List<OrderApplyOccupationBean.ExceedRent> exceedRent) {
        this.exceedRent = exceedRent;
    }

    public List<OrderApplyOccupationBean.SubOrderCommodity> getSubOrderCommodity() {
        return subOrderCommodity;
    }

    public void setSubOrderCommodity(List<OrderApplyOccupationBean.SubOrderCommodity> subOrderCommodity) {
        this.subOrderCommodity = subOrderCommodity;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getInTId() {
        return inTId;
    }

    public void setInTId(String inTId) {
        this.inTId = inTId;
    }

    public String getOutTId() {
        return outTId;
    }

    public void setOutTId(String outTId) {
        this.outTId = outTId;
    }

    /**
     * Send pairs userId and sendId with an int mxDelivery and a date kept as a string, so no date
     * parsing happens in this class.
     */
    public static class Send {

        private String userId;
        private String sendId;
        /**
         * Reads 0 until set; Receive has a field of the same name and type, but the two are
         * independent.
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
     * Receive mirrors Send field for field, except that receiveId takes the place of sendId; the
     * two classes share no common parent.
     */
    public static class Receive {

        private String userId;
        private String receiveId;
        private int mxDelivery;
        /**
         * Plain string, not a date type, so its format is set by whoever fills it.
         */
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
}
