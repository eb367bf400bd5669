/*
 * Holds the request payload as fields with getters and setters for a JSON mapper to write. The top
 * level carries the warehouse and zone ids, three type values and a date range, then a list of
 * goods locations, each with a count and its own commodities. The class and both nested classes
 * implement Serializable, so a built payload can go through Java serialization. Nothing here
 * validates the dates or the types, or checks that the counts add up.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of createWMSOccupationByGoodShelf: the shelves (goods locations) of a zone to occupy, with the goods put on each.
 */
public class GetCreateWMSOccupationByGoodShelfBean implements Serializable {
    private String wId;
    private String tId;
    /**
     * rentType, preType and autoType are free text; nothing here limits their values.
     */
    private String rentType;
    private String preType;
    private String autoType;
    /**
     * The start and end dates are text, sent exactly as set.
     */
    private String startDate;
    private String endDate;
    private List<GoodLocationsBean> goodLocations;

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

    public String getRentType() {
        return rentType;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
    }

    public String getPreType() {
        return preType;
    }

    public void setPreType(String preType) {
        this.preType = preType;
    }

    public String getAutoType() {
        return autoType;
    }

    public void setAutoType(String autoType) {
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
        /**
         * The location count is text while the commodity counts are ints, so code that builds the
         * payload converts between them; for example, String.valueOf(3) gives "3".
         */
        private String count;
        private List<Commodity> commodity;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<Commodity> getCommodity() {
            return commodity;
        }

        public void setCommodity(List<Commodity> commodity) {
            this.commodity = commodity;
        }
    }

    /**
     * Commodity is a sibling of GoodLocationsBean, not nested in it, and each location's list
     * refers to it. A commodity left at its defaults holds 0 for both count and cCount.
     */
    public static class Commodity implements Serializable {
        private String commodityId;
        private int count;
        private int cCount;

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * getcCount and setcCount keep the lower-case c, and a getter/setter-based mapper derives
         * the key from them, so renaming them can change the key that is written.
         */
        public int getcCount() {
            return cCount;
        }

        public void setcCount(int cCount) {
            this.cCount = cCount;
        }
    }
}
