/*
 * Describes what one rented goods location holds: which location and rent order, which commodity
 * with its size, price and weight, and two lists of per-unit quantities, one for stock and one for
 * replenishment. The two nested types share the same shape, an isStock int, a unit and a String
 * quantity, yet are separate classes; both are Serializable, so the whole object serializes with
 * its lists.
 */
package com.melsania.cold.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Stock held in one rented goods location: commodity, size, price, stock and replenishment per unit.
 */
public class InventoryInfoOfLocation implements Serializable {
    /**
     * id, glId and rentOrderId are three distinct identifiers; only glId also appears in the
     * location entries of InventoryInfoOfCommodity.
     */
    private String id;
    private String glId;
    private String glName;
    private String rentOrderId;
    private String commodityId;
    private String commodityName;
    /**
     * price and weight are Strings while the three sizes are floats defaulting to 0, so only the
     * sizes can be used in arithmetic without parsing.
     */
    private String price;
    private float length;
    private float width;
    private float height;
    private String weight;
    /**
     * A top-level unit sits beside the unit held in each list entry; nothing here keeps them
     * equal.
     */
    private String unit;
    private List<InventoryBean> inventory;
    /**
     * Null until set, like inventory; either list may be absent independently.
     */
    private List<ReplenishmentBean> replenishment;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getRentOrderId() {
        return rentOrderId;
    }

    public void setRentOrderId(String rentOrderId) {
        this.rentOrderId = rentOrderId;
    }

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public List<InventoryBean> getInventory() {
        return inventory;
    }

    public void setInventory(List<InventoryBean> inventory) {
        this.inventory = inventory;
    }

    public List<ReplenishmentBean> getReplenishment() {
        return replenishment;
    }

    public void setReplenishment(List<ReplenishmentBean> replenishment) {
        this.replenishment = replenishment;
    }

    /**
     * Has the same fields as InventoryInfoOfCommodity.InventoryBean but is a different type, so
     * moving values between them means copying fields.
     */
    public static class InventoryBean implements Serializable {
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
     * Mirrors InventoryBean with replenishment in place of inventory; the quantity is a String,
     * parsed by whoever sums or compares it.
     */
    public static class ReplenishmentBean implements Serializable {
        /**
         * isStock defaults to 0 and takes any int.
         */
        private int isStock;
        private String unit;
        private String replenishment;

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

        public String getReplenishment() {
            return replenishment;
        }

        public void setReplenishment(String replenishment) {
            this.replenishment = replenishment;
        }
    }
}
