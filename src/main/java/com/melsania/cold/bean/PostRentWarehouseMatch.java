/*
 * Mutable data holder with a top-level wId and a list of CommodityBean entries, and each entry may
 * carry its own list of GoodLocationBean entries, making a three-level tree. Nothing here is
 * computed or validated: every accessor stores or returns its field as is. List getters return the
 * held list itself, so changes made through them show in the bean. Numeric fields are primitives
 * that read 0 when never set, while String and List fields read null.
 */
package com.melsania.cold.bean;

import java.util.List;

/**
 * Payload of rentWarehouseByMatch: the chosen intelligent-rent scheme.
 */
public class PostRentWarehouseMatch {
    private String wId;
    private List<CommodityBean> commodity;

    /**
     * The accessor pair is spelled getWId/setWId with a capital W, unlike the getwId form in
     * PostRentWarehouseTonnage, so code that copies between the two types must call each by its
     * own spelling.
     */
    public String getWId() {
        return wId;
    }

    public void setWId(String wId) {
        this.wId = wId;
    }

    public List<CommodityBean> getCommodity() {
        return commodity;
    }

    public void setCommodity(List<CommodityBean> commodity) {
        this.commodity = commodity;
    }

    /**
     * Static nested class, so entries are created without an outer instance. It shares its simple
     * name with PostRentWarehouseTonnage.CommodityBean but is a separate class, and neither can be
     * assigned to the other.
     */
    public static class CommodityBean {
        private int type;
        private String id;
        private String tId;
        private int tType;
        private int count;
        /**
         * ton is kept as a String, not a number, so any arithmetic on it must parse it first and
         * handle a null or non-numeric value.
         */
        private String ton;
        private String unitId;
        private String unit;
        private String startDate;
        private String endDate;
        private int dateType;
        private int batch;
        private int uniqueCode;
        private int wDelivery;
        /**
         * Null until set, so a commodity with no locations may hold either null or an empty list,
         * and readers should check for both.
         */
        private List<GoodLocationBean> goodLocation;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String gettId() {
            return tId;
        }

        public void settId(String tId) {
            this.tId = tId;
        }

        public int gettType() {
            return tType;
        }

        public void settType(int tType) {
            this.tType = tType;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getTon() {
            return ton;
        }

        public void setTon(String ton) {
            this.ton = ton;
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

        public int getDateType() {
            return dateType;
        }

        public void setDateType(int dateType) {
            this.dateType = dateType;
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

        public List<GoodLocationBean> getGoodLocation() {
            return goodLocation;
        }

        public void setGoodLocation(List<GoodLocationBean> goodLocation) {
            this.goodLocation = goodLocation;
        }

        /**
         * Static nested entry; this class keeps no link between count and maxStoreNum, so any
         * bound between them is up to the code that fills the entries.
         */
        public static class GoodLocationBean {
            private String id;
            private int count;
            private int maxStoreNum;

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

            public int getMaxStoreNum() {
                return maxStoreNum;
            }

            public void setMaxStoreNum(int maxStoreNum) {
                this.maxStoreNum = maxStoreNum;
            }
        }
    }
}
