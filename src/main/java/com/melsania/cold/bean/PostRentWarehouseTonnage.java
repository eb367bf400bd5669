/*
 * Mutable payload holder with wId and tId at the top and a flat list of CommodityBean entries,
 * each with a count, a float weight, a String volume, and unit, date and flag fields. Accessors
 * only store and return values, and the list getter returns the held list itself. Unset int and
 * float fields read 0 and unset references read null.
 */
package com.melsania.cold.bean;

import java.util.List;

/**
 * Payload of rentWarehouseByTon: goods rented by weight in a zone.
 */
public class PostRentWarehouseTonnage {
    private String wId;
    private String tId;
    private List<CommodityBean> commodity;

    /**
     * Spelled getwId/setwId here, unlike getWId in PostRentWarehouseMatch, which matters when code
     * copies one payload into the other.
     */
    public String getwId() {
        return wId;
    }

    public void setwId(String wId) {
        this.wId = wId;
    }

    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    public List<CommodityBean> getCommodity() {
        return commodity;
    }

    public void setCommodity(List<CommodityBean> commodity) {
        this.commodity = commodity;
    }

    /**
     * Distinct from PostRentWarehouseMatch.CommodityBean despite the shared simple name. It has no
     * tId, tType, dateType or goodLocation fields, because tId is held once on the outer object
     * instead.
     */
    public static class CommodityBean {
        private String id;
        private int count;
        /**
         * weight is a float while volume is a String, so the two need different handling when read
         * or summed.
         */
        private float weight;
        private String volume;
        private String unitId;
        private String unit;
        private String startDate;
        private String endDate;
        private int batch;
        private int uniqueCode;
        private int wDelivery;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public float getWeight() {
            return weight;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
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

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getBatch() {
            return batch;
        }

        public void setBatch(int batch) {
            this.batch = batch;
        }

        public int getUniqueCode() {
            return uniqueCode;
        }

        public void setUniqueCode(int uniqueCode) {
            this.uniqueCode = uniqueCode;
        }

        public int getwDelivery() {
            return wDelivery;
        }

        public void setwDelivery(int wDelivery) {
            this.wDelivery = wDelivery;
        }
    }
}
