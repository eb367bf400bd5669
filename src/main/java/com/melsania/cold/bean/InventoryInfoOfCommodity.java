/*
 * Groups one commodity's identity, size and thresholds with two lists: stock amounts and the goods
 * locations holding it. Both nested types implement Serializable, so the whole object, lists
 * included, can go through Java serialization.
 */
package com.melsania.cold.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Stock of one commodity: size, thresholds, stock per unit and its locations.
 */
public class InventoryInfoOfCommodity implements Serializable {
    private String commodityId;
    private String commodityName;
    /**
     * Dimensions are floats defaulting to 0, unlike the String sizes in MatchWarehouseBean.
     */
    private float length;
    private float width;
    private float height;
    /**
     * limitH and limitL are Strings; comparing stock against them needs parsing, and nothing here
     * keeps limitL below limitH.
     */
    private String limitH;
    private String limitL;
    /**
     * glCount is a separate int; nothing ties it to the size of locations, so the two can
     * disagree.
     */
    private int glCount;
    private List<InventoryBean> inventory;
    /**
     * Null until set; callers handle null as well as an empty list.
     */
    private List<LocationBean> locations;

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public float getLength() {
        return length;
    }

    public void setLength(float length) {
        this.length = length;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getLimitH() {
        return limitH;
    }

    public void setLimitH(String limitH) {
        this.limitH = limitH;
    }

    public String getLimitL() {
        return limitL;
    }

    public void setLimitL(String limitL) {
        this.limitL = limitL;
    }

    public int getGlCount() {
        return glCount;
    }

    public void setGlCount(int glCount) {
        this.glCount = glCount;
    }

    public List<InventoryBean> getInventory() {
        return inventory;
    }

    public void setInventory(List<InventoryBean> inventory) {
        this.inventory = inventory;
    }

    public List<LocationBean> getLocations() {
        return locations;
    }

    public void setLocations(List<LocationBean> locations) {
        this.locations = locations;
    }

    /**
     * A separate type from InventoryInfoOfLocation.InventoryBean, though the fields match, so one
     * can't be assigned to the other.
     */
    public static class InventoryBean implements Serializable {
        /**
         * isStock is an int with no range check, and inventory beside it is a String, so
         * quantities are parsed by the reader.
         */
        private int isStock;
        private String unit;
        private String inventory;

        public int getIsStock() {
            return isStock;
        }

        public void setIsStock(int isStock) {
            this.isStock = isStock;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getInventory() {
            return inventory;
        }

        public void setInventory(String inventory) {
            this.inventory = inventory;
        }
    }

    /**
     * Pairs a location id with its name; GlsBean carries only the id.
     */
    public static class LocationBean implements Serializable {
        private String glId;
        private String glName;

        public String getGlId() {
            return glId;
        }

        public void setGlId(String glId) {
            this.glId = glId;
        }

        public String getGlName() {
            return glName;
        }

        public void setGlName(String glName) {
            this.glName = glName;
        }
    }
}
