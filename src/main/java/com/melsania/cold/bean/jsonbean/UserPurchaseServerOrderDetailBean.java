/*
 * Holds the detail of one purchase from a supplier shop as plain data: order number, status,
 * contact, time, remark and cost, the warehouse the goods leave from, logistics, the delivery
 * address, a flag for lines still needing pairing, and the commodity lines. Each line carries its
 * own pairing flag and a list of unit records. Accessors only read and write fields, so any
 * pairing logic lives with the code that reads isNeedMatch and each line's match.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of a purchase from a supplier's shop (getUserPurchaseServerOrderDetail). isNeedMatch 1
 * when some line is not yet paired with a commodity of the user; match 1 on a paired line.
 */
public class UserPurchaseServerOrderDetailBean {
    private String orderNumber;
    private int status;
    private String contact;
    private String time;
    private String remark;
    /**
     * Cost is kept as text and must be parsed before use in sums.
     */
    private String orderCost;
    private String outWId;
    private String outWName;
    private String logistics;
    /**
     * Defaults to 0 when the reply omits it, so a missing flag reads as nothing left to pair.
     */
    private int isNeedMatch;
    /**
     * Null when the reply carries no address; check before reading it.
     */
    private OwnAddressInRegionBean serderAdd;
    /**
     * The getter exposes this same list, so changes made through it change this bean.
     */
    private List<Commodity> commoditys;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrderCost() {
        return orderCost;
    }

    public void setOrderCost(String orderCost) {
        this.orderCost = orderCost;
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

    public String getLogistics() {
        return logistics;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public int getIsNeedMatch() {
        return isNeedMatch;
    }

    public void setIsNeedMatch(int isNeedMatch) {
        this.isNeedMatch = isNeedMatch;
    }

    public OwnAddressInRegionBean getSerderAdd() {
        return serderAdd;
    }

    public void setSerderAdd(OwnAddressInRegionBean serderAdd) {
        this.serderAdd = serderAdd;
    }

    public List<Commodity> getCommoditys() {
        return commoditys;
    }

    public void setCommoditys(List<Commodity> commoditys) {
        this.commoditys = commoditys;
    }

    /**
     * One commodity line of the purchase, with its prices, count, batch, zone name, pairing flag
     * and unit records; it is Serializable so a line can be passed on by itself.
     */
    public static class Commodity implements Serializable {
        private String commodityId;
        private String productCode;
        private String name;
        private String pic;
        private String unit;
        /**
         * Weight, count and prices are all text here, so numeric work must parse them first and
         * handle empty values.
         */
        private String weight;
        private String count;
        private String batch;
        private String tName;
        private int targetCustom;
        private String targetPrice;
        private String originalPrice;
        /**
         * Defaults to 0, which is not 1, so a line whose flag is missing reads as unpaired.
         */
        private int match;
        /**
         * Null when the reply has no unit list for the line; loops need a null check first.
         */
        private List<OrderProcessUnitBean> units;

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

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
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

        public int getMatch() {
            return match;
        }

        public void setMatch(int match) {
            this.match = match;
        }

        public List<OrderProcessUnitBean> getUnits() {
            return units;
        }

        public void setUnits(List<OrderProcessUnitBean> units) {
            this.units = units;
        }
    }
}
