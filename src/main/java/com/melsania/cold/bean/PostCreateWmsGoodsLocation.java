/*
 * Builds a nested request: wId and tId, three type codes and a date range on top, then a list of
 * goods locations, each with its own codes, batch and commodity list. All three levels implement
 * Serializable, so a filled request can go through Java serialization as one object.
 * PostRentWarehouseLocation has nearly the same nesting, but its nested classes are different
 * types, so moving data between them means copying fields.
 */
package com.melsania.cold.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of createWMSGoodLocationOccupation: the goods locations of a zone to occupy, with the goods put on each.
 */
public class PostCreateWmsGoodsLocation implements Serializable {
    private String wId;
    private String tId;
    /**
     * rentType, preType and autoType are ints defaulting to 0, with no range check.
     */
    private int rentType;
    private int preType;
    private int autoType;
    /**
     * Top-level dates sit beside per-commodity startDate and endDate; nothing here keeps them
     * consistent.
     */
    private String startDate;
    private String endDate;
    private List<GoodLocationsBean> goodLocations;

    /**
     * Accessors are spelled getWId/setWId and getTId/setTId, unlike the getwId and gettId of
     * PostRentWarehouseLocation; accessor-based mappers derive property names from these
     * spellings, so keep each as it stands when editing.
     */
    public String getWId() {
        return wId;
    }

    public void setWId(String wId) {
        this.wId = wId;
    }

    public String getTId() {
        return tId;
    }

    public void setTId(String tId) {
        this.tId = tId;
    }

    public int getRentType() {
        return rentType;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public int getPreType() {
        return preType;
    }

    public void setPreType(int preType) {
        this.preType = preType;
    }

    public int getAutoType() {
        return autoType;
    }

    public void setAutoType(int autoType) {
        this.autoType = autoType;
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

    public List<GoodLocationsBean> getGoodLocations() {
        return goodLocations;
    }

    public void setGoodLocations(List<GoodLocationsBean> goodLocations) {
        this.goodLocations = goodLocations;
    }

    public static class GoodLocationsBean implements Serializable {
        private String id;
        private int uniqueCode;
        private int wDelivery;
        /**
         * batch is an int defaulting to 0; uniqueCode and wDelivery match the fields of the same
         * names in GoodsLocationBean.
         */
        private int batch;
        private List<CommodityBean> commodity;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getUniqueCode() {
            return uniqueCode;
        }

        public void setUniqueCode(int uniqueCode) {
            this.uniqueCode = uniqueCode;
        }

        /**
         * Named getwDelivery with a lowercase w, unlike getWId above; each spelling stays as is.
         */
        public int getwDelivery() {
            return wDelivery;
        }

        public void setwDelivery(int wDelivery) {
            this.wDelivery = wDelivery;
        }

        public int getBatch() {
            return batch;
        }

        public void setBatch(int batch) {
            this.batch = batch;
        }

        public List<CommodityBean> getCommodity() {
            return commodity;
        }

        public void setCommodity(List<CommodityBean> commodity) {
            this.commodity = commodity;
        }

        public static class CommodityBean implements Serializable {
            private String id;
            /**
             * uniteId and unit are separate Strings; the uniteId spelling carries into its
             * accessors, so keep it.
             */
            private String uniteId;
            private String unit;
            /**
             * count and commodityCount are two separate ints, both defaulting to 0, with nothing
             * here relating one to the other.
             */
            private int count;
            private int commodityCount;
            private String startDate;
            private String endDate;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUniteId() {
                return uniteId;
            }

            public void setUniteId(String uniteId) {
                this.uniteId = uniteId;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getCommodityCount() {
                return commodityCount;
            }

            public void setCommodityCount(int commodityCount) {
                this.commodityCount = commodityCount;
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
        }
    }
}
