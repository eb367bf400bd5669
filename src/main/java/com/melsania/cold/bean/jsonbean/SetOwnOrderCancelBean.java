/*
 * Carries a cancellation request: an order number, a flag string, a free remark and a list of
 * reason beans that each pair an id with its text.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Request of setOwnOrderCancel / serverSetOrderCancel: the order, the chosen reasons and a remark.
 */
public class SetOwnOrderCancelBean {
    private String orderNumber;
    /**
     * isPOrder is a String, so the type does not limit it to any set of flag values.
     */
    private String isPOrder;
    private String remarks;
    /**
     * The reason list is kept by reference, and null or empty lists are accepted. reasonId and
     * text are stored separately, so nothing keeps them matched.
     */
    private List<ReasonBean> reason;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getIsPOrder() {
        return isPOrder;
    }

    public void setIsPOrder(String isPOrder) {
        this.isPOrder = isPOrder;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public List<ReasonBean> getReason() {
        return reason;
    }

    public void setReason(List<ReasonBean> reason) {
        this.reason = reason;
    }

    public static class ReasonBean {
        private String reasonId;
        private String text;

        public String getReasonId() {
            return reasonId;
        }

        public void setReasonId(String reasonId) {
            this.reasonId = reasonId;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
