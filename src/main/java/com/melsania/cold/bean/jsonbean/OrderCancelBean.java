package com.melsania.cold.bean.jsonbean;

/**
 * Reply body of a cancel (setRentbillCancel, order occupation cancel): success 1, else reason.
 */
public class OrderCancelBean {
    private int success;
    private String reason;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
