/*
 * Builds a review request for one sub-order: the sub-order id, the reservation serial and a list
 * of reviewed commodities. Each commodity carries its commodity id, unit id, unit name, count and
 * a serial number. The nested CommoditysBean shares its simple name with the top-level
 * CommoditysBean of this package. Inside this file the nested one is meant; elsewhere, the import
 * decides which one a name refers to.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Request of setCustomerPurchaseOrderReviewed for one sub-order: the reservation serial and the reviewed commodities.
 */
public class CustomerPurchaseOrderReviewedBean {
    private String subOrderId;
    private String wmsSerial;
    /**
     * Null until set. Each entry describes one reviewed commodity of this sub-order.
     */
    private List<CommoditysBean> commoditys;

    public String getSubOrderId() {
        return subOrderId;
    }

    public void setSubOrderId(String subOrderId) {
        this.subOrderId = subOrderId;
    }

    public String getWmsSerial() {
        return wmsSerial;
    }

    public void setWmsSerial(String wmsSerial) {
        this.wmsSerial = wmsSerial;
    }

    public List<CommoditysBean> getCommoditys() {
        return commoditys;
    }

    public void setCommoditys(List<CommoditysBean> commoditys) {
        this.commoditys = commoditys;
    }

    public static class CommoditysBean {
        private String commodityId;
        private String unitId;
        /**
         * Both the unit id and its name are carried, so keep them in step when the unit changes.
         */
        private String unit;
        /**
         * Count as text, such as "2.5", so decimal counts pass through unchanged. Parse it before
         * checking it against stock.
         */
        private String count;
        /**
         * The serial number of this line, separate from the wmsSerial of the whole sub-order.
         */
        private String serialNum;

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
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

        public String getSerialNum() {
            return serialNum;
        }

        public void setSerialNum(String serialNum) {
            this.serialNum = serialNum;
        }
    }
}
