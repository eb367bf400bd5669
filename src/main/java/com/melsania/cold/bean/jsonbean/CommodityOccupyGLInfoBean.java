/*
 * Holds one rented goods location that a commodity sits on: its two ids, name, price, capacity
 * with its unit, and a list of InventoryBean entries. Price is a float while capacity is text, so
 * callers format and parse them differently.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * One rented goods location holding a commodity (getCommodityOccupyGlInfo).
 */
public class CommodityOccupyGLInfoBean {
    /**
     * goodLocationId and glId are kept separately. This class does not say how they relate, so
     * keep both when passing an entry on.
     */
    private String goodLocationId;
    private String glId;
    private String glName;
    /**
     * As a float, a value such as 0.1 is not held exactly and prints as Float.toString gives it.
     */
    private float price;
    /**
     * Text, paired with inventoryUnit for display. Parse it before comparing it with stock
     * amounts.
     */
    private String capacity;
    private String inventoryUnit;
    private List<InventoryBean> inventory;

    public String getGoodLocationId() {
        return goodLocationId;
    }

    public void setGoodLocationId(String goodLocationId) {
        this.goodLocationId = goodLocationId;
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

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getInventoryUnit() {
        return inventoryUnit;
    }

    public void setInventoryUnit(String inventoryUnit) {
        this.inventoryUnit = inventoryUnit;
    }

    public List<InventoryBean> getInventory() {
        return inventory;
    }

    public void setInventory(List<InventoryBean> inventory) {
        this.inventory = inventory;
    }
}
