package com.melsania.cold.bean.jsonbean;

/**
 * Reply of transferSaleOrderToPurchaseOrder: status 1 with the new purchase order's number, else
 * msg says why not.
 */
public class TransferSaleOrderBean {
    private int status;
    private String msg;
    private String orderNumber;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
