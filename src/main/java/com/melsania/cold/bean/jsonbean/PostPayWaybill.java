package com.melsania.cold.bean.jsonbean;

/**
 * Request of payWaybill: payType 0 pays from the balance, checked with the 6-digit pay password.
 */
public class PostPayWaybill {
    private String waybillNumber;
    private String payCode;
    private String payType;

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
