/*
 * Holds one order row: order number, integer type, status and flag codes, address and contact
 * fields, outbound and inbound warehouse and zone names, and amount, time, count and remark as
 * text. It has only accessors and does not implement Serializable, so Java object streams cannot
 * write it.
 */
package com.melsania.cold.bean.jsonbean;

public class UserOrderListBean {
    private String orderNumber;
    /**
     * orderType and status are ints that default to 0 when unset; nothing here restricts their
     * range.
     */
    private int orderType;
    private int status;
    private String address;
    /**
     * mxDelivery is an int code rather than a boolean, so callers compare numbers; it defaults to
     * 0.
     */
    private int mxDelivery;
    private String logistics;
    private String contact;
    private String contactId;
    private String characterId;
    /**
     * inWhiteList and isNeedConfirm are int flags, read through getInWhiteList and
     * getIsNeedConfirm, and both default to 0.
     */
    private int inWhiteList;
    private int isNeedConfirm;

    /**
     * Warehouse and zone names are plain text; this bean keeps no ids for them.
     */
    private String outWName;
    private String outTName;
    private String inWName;
    private String inTName;
    /**
     * amount, time and cCount are Strings, so sorting or summing needs parsing by the caller, and
     * any of them may be null.
     */
    private String amount;
    private String time;
    private String cCount;
    private String remark;


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getCharacterId() {
        return characterId;
    }

    public void setCharacterId(String characterId) {
        this.characterId = characterId;
    }

    public int getInWhiteList() {
        return inWhiteList;
    }

    public void setInWhiteList(int inWhiteList) {
        this.inWhiteList = inWhiteList;
    }

    public int getIsNeedConfirm() {
        return isNeedConfirm;
    }

    public void setIsNeedConfirm(int isNeedConfirm) {
        this.isNeedConfirm = isNeedConfirm;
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

    /**
     * The accessor keeps the lower-case c from the field name, giving getcCount and setcCount.
     */
    public String getcCount() {
        return cCount;
    }

    public void setcCount(String cCount) {
        this.cCount = cCount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOutWName() {
        return outWName;
    }

    public void setOutWName(String outWName) {
        this.outWName = outWName;
    }

    public String getOutTName() {
        return outTName;
    }

    public void setOutTName(String outTName) {
        this.outTName = outTName;
    }

    public String getInWName() {
        return inWName;
    }

    public void setInWName(String inWName) {
        this.inWName = inWName;
    }

    public String getInTName() {
        return inTName;
    }

    public void setInTName(String inTName) {
        this.inTName = inTName;
    }
}
