/*
 * Carries one of the user's own orders as plain data: identity, kind, status and dates, the
 * warehouses and zones on the out and in sides, the delivery address, cost figures as text, an
 * optional cancel record and the list of commodity lines. Getters and setters only read and write
 * fields. The nested Commodity lines can be cloned, so one line can be copied and each copy given
 * its own batch and count. Commodity also has a public ckCode field that screen code writes
 * directly rather than through a setter.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one of the user's own orders (getUserOrderDetail): parties, warehouses and zones out
 * and in, address, logistics, cost and the commodity lines. status 0 is waiting (for a sales
 * order: waiting to be accepted), 3 cancelled.
 */
public class UserOrderDetailBean implements Serializable {
    private String orderNumber;
    private int orderType;
    /**
     * An int that defaults to 0 when the reply omits it, and 0 is also the waiting code, so a
     * missing status reads as waiting.
     */
    private int status;
    private String time;
    private String sendDate;
    private String remark;
    private String contactId;
    private String characterId;
    private String characterName;
    private String outWId;
    private String outWName;
    private String outTName;
    private String inWId;
    private String inWName;
    private String intTName;
    private String logistics;
    /**
     * Cost, fare and rent bill are text; parse them before adding, as an empty string will not
     * parse as a number.
     */
    private String orderCost;
    private String waybillFare;
    private String rentbill;
    /**
     * Stays null when the reply has no address, so screens must check before reading it.
     */
    private OwnAddressInRegionBean serderAdd;
    /**
     * Null unless the reply includes a cancel record, so read remarks only after a null check.
     */
    private Cancel cancel;
    /**
     * The getter returns this same list, not a copy, so splitting lines through it changes the
     * order held here.
     */
    private List<Commodity> commoditys;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getCharacterName() {
        return characterName;
    }

    public void setCharacterName(String characterName) {
        this.characterName = characterName;
    }

    public String getOutWId() {
        return outWId;
    }

    public void setOutWId(String outWId) {
        this.outWId = outWId;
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

    public String getInWId() {
        return inWId;
    }

    public void setInWId(String inWId) {
        this.inWId = inWId;
    }

    public String getInWName() {
        return inWName;
    }

    public void setInWName(String inWName) {
        this.inWName = inWName;
    }

    public String getIntTName() {
        return intTName;
    }

    public void setIntTName(String intTName) {
        this.intTName = intTName;
    }

    public String getLogistics() {
        return logistics;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public String getOrderCost() {
        return orderCost;
    }

    public void setOrderCost(String orderCost) {
        this.orderCost = orderCost;
    }

    public String getWaybillFare() {
        return waybillFare;
    }

    public void setWaybillFare(String waybillFare) {
        this.waybillFare = waybillFare;
    }

    public String getRentbill() {
        return rentbill;
    }

    public void setRentbill(String rentbill) {
        this.rentbill = rentbill;
    }

    public OwnAddressInRegionBean getSerderAdd() {
        return serderAdd;
    }

    public void setSerderAdd(OwnAddressInRegionBean serderAdd) {
        this.serderAdd = serderAdd;
    }

    public Cancel getCancel() {
        return cancel;
    }

    public void setCancel(Cancel cancel) {
        this.cancel = cancel;
    }

    public List<Commodity> getCommoditys() {
        return commoditys;
    }

    public void setCommoditys(List<Commodity> commoditys) {
        this.commoditys = commoditys;
    }

    /**
     * Why the order was cancelled, when it was.
     */
    public static class Cancel implements Serializable {
        private String remarks;

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }

    /**
     * One line of the order: a commodity in one unit and batch. ckCode is the temperature zone
     * the line leaves from, chosen when a sales order is accepted.
     */
    public static class Commodity implements Serializable, Cloneable {
        private String commodityId;
        private String productCode;
        private String name;
        private String unit;
        private String count;
        /**
         * count is the ordered amount and realCount is a separate figure, both held as text.
         */
        private String realCount;
        private String batch;
        private String period;
        private String tName;
        private int targetCustom;
        private String targetPrice;
        private String originalPrice;
        /**
         * An int flag defaulting to 0 when the line has no value.
         */
        private int if_gift;
        private float weight;
        private float volume;

        /**
         * Public and not set by the reply's named accessors, so it stays null until code assigns a
         * zone; a copy made by clone takes whatever value the line held at that moment.
         */
        public String ckCode;

        /** A copy of the line, for splitting it over batches. */
        @Override
        public Object clone() {
            // Object.clone makes a field-by-field copy. Every field is a String or a primitive,
            // and strings cannot be changed, so setting count or batch on the copy leaves the
            // source line unchanged. Example: clone a line with count "10", set the copy's count
            // to "4" and the source still reads "10".
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                // Cannot happen in practice, because this class implements Cloneable, so
                // Object.clone never throws here; the AssertionError only surfaces that impossible
                // case instead of returning null.
                throw new AssertionError(e);
            }
        }

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getRealCount() {
            return realCount;
        }

        public void setRealCount(String realCount) {
            this.realCount = realCount;
        }

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String gettName() {
            return tName;
        }

        public void settName(String tName) {
            this.tName = tName;
        }

        public int getTargetCustom() {
            return targetCustom;
        }

        public void setTargetCustom(int targetCustom) {
            this.targetCustom = targetCustom;
        }

        public String getTargetPrice() {
            return targetPrice;
        }

        public void setTargetPrice(String targetPrice) {
            this.targetPrice = targetPrice;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getIf_gift() {
            return if_gift;
        }

        public void setIf_gift(int if_gift) {
            this.if_gift = if_gift;
        }

        public float getWeight() {
            return weight;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }

        public float getVolume() {
            return volume;
        }

        public void setVolume(float volume) {
            this.volume = volume;
        }
    }
}
