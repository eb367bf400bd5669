/*
 * Holds the result of checking a location's rent state: a rent order id, a reason text and an
 * isEnable int flag, each read and written through plain accessors.
 */
package com.melsania.cold.bean;

/**
 * 检测货位出租状态的封装类
 */
public class RentWarehouseLocationBean {

    private String rentOrderId;
    private String reason;
    private int isEnable;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRentOrderId() {
        return rentOrderId;
    }

    public void setRentOrderId(String rentOrderId) {
        this.rentOrderId = rentOrderId;
    }


    public int getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }
}
