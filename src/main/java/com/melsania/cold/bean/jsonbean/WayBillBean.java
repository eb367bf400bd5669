/*
 * Holds one row of the waybill list as the server sends it: the waybill number, two state codes,
 * further int flags, sender and receiver texts, three waybill values, the creation time and the
 * amount. All values are stored and returned without checks or conversion, and the class is not
 * Serializable.
 */
package com.melsania.cold.bean.jsonbean;

/**
 * One row of getWaybillList. waybillType is the list state (1 待揽收, 3 承运中, 4 待评价, 5 已完成, 6 已取消);
 * status is the waybill's progress, which decides the row's buttons (0 may be cancelled, 3 or more has
 * logistics, 5 may be rated).
 */
public class WayBillBean {
    private String waybillNumber;
    private int waybillType;
    /**
     * With the thresholds in the class comment, status 0 allows only cancelling, status 4 shows
     * logistics but no rating, and status 5 shows both logistics and rating.
     */
    private int status;
    private int businessType;
    private int uncheck;
    private String senderCharacter;
    private String receiverCharacter;
    /**
     * waybillW, waybillV and waybillC are strings, so they are shown as sent and must be parsed
     * before any sum.
     */
    private String waybillW;
    private String waybillV;
    private String waybillC;
    /**
     * createTime and amount stay text; sorting by createTime as a string orders correctly only if
     * every row uses the same fixed-width format.
     */
    private String createTime;
    private String amount;

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    public int getWaybillType() {
        return waybillType;
    }

    public void setWaybillType(int waybillType) {
        this.waybillType = waybillType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getUncheck() {
        return uncheck;
    }

    public void setUncheck(int uncheck) {
        this.uncheck = uncheck;
    }

    public String getSenderCharacter() {
        return senderCharacter;
    }

    public void setSenderCharacter(String senderCharacter) {
        this.senderCharacter = senderCharacter;
    }

    public String getReceiverCharacter() {
        return receiverCharacter;
    }

    public void setReceiverCharacter(String receiverCharacter) {
        this.receiverCharacter = receiverCharacter;
    }

    public String getWaybillW() {
        return waybillW;
    }

    public void setWaybillW(String waybillW) {
        this.waybillW = waybillW;
    }

    public String getWaybillV() {
        return waybillV;
    }

    public void setWaybillV(String waybillV) {
        this.waybillV = waybillV;
    }

    public String getWaybillC() {
        return waybillC;
    }

    public void setWaybillC(String waybillC) {
        this.waybillC = waybillC;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
