/*
 * Holds one row of the user's purchases from a supplier shop: order number, status, contact,
 * amount, commodity count, time, delivery flag, logistics and remark. Each accessor only reads or
 * writes its field, with no parsing or checks.
 */
package com.melsania.cold.bean.jsonbean;

/**
 * One purchase the user made in a supplier's shop (getUserPurchaseServerOrderList). status 0 is
 * waiting, 1 done, 3 cancelled; mxDelivery 1 means the platform delivers.
 */
public class UserPurchaseServerOrderBean {
    private String orderNumber;
    /**
     * Defaults to 0 when the reply omits it, which is also the waiting code, so a missing status
     * shows as waiting.
     */
    private int status;
    private String contact;
    /**
     * Amount and commodity count are text; parse them before arithmetic.
     */
    private String amount;
    private String cCount;
    private String time;
    /**
     * Defaults to 0 when absent, which is not 1, so the row then reads as not delivered by the
     * platform.
     */
    private int mxDelivery;
    private String logistics;
    private String remark;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getcCount() {
        return cCount;
    }

    public void setcCount(String cCount) {
        this.cCount = cCount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getMxDelivery() {
        return mxDelivery;
    }

    public void setMxDelivery(int mxDelivery) {
        this.mxDelivery = mxDelivery;
    }

    public String getLogistics() {
        return logistics;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
