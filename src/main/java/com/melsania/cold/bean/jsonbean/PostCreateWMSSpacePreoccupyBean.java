/*
 * Names a source warehouse and zone (outWId, outTId), a target warehouse and zone (inWId, inTId),
 * an int type and rentType, the renting user's id, and the commodity lines with name, price, unit
 * and count. type and rentType read 0 when never set, while every commodity value, count and price
 * included, is a string. No method checks the data, so filling in ids that fit the chosen type is
 * up to the caller.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Request of createWMSSpacePreoccupy: stock reserved at the stations for an order.
 */
public class PostCreateWMSSpacePreoccupyBean {
    private String outWId;
    private String outTId;
    private String inWId;
    private String inTId;
    /**
     * An int code that reads 0 until set; which of the out and in ids a given value needs is not
     * decided here.
     */
    private int type;
    private int rentType;
    private String rentUserId;
    private List<CommodityBean> commodity;

    public String getOutWId() {
        return outWId;
    }

    public void setOutWId(String outWId) {
        this.outWId = outWId;
    }

    public String getOutTId() {
        return outTId;
    }

    public void setOutTId(String outTId) {
        this.outTId = outTId;
    }

    public String getInWId() {
        return inWId;
    }

    public void setInWId(String inWId) {
        this.inWId = inWId;
    }

    public String getInTId() {
        return inTId;
    }

    public void setInTId(String inTId) {
        this.inTId = inTId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRentType() {
        return rentType;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public String getRentUserId() {
        return rentUserId;
    }

    public void setRentUserId(String rentUserId) {
        this.rentUserId = rentUserId;
    }

    public List<CommodityBean> getCommodity() {
        return commodity;
    }

    public void setCommodity(List<CommodityBean> commodity) {
        this.commodity = commodity;
    }

    public static class CommodityBean {
        private String commodityId;
        private String cName;
        /**
         * Price and count are strings; computing a line total means parsing both, which fails on
         * null or non-numeric text.
         */
        private String cPrice;
        private String unit;
        private String unitId;
        private String count;

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getCName() {
            return cName;
        }

        public void setCName(String cName) {
            this.cName = cName;
        }

        public String getCPrice() {
            return cPrice;
        }

        public void setCPrice(String cPrice) {
            this.cPrice = cPrice;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
