/*
 * Plain data holder with a getter and setter per field and no logic; the scalar fields describe
 * one entry and inventory nests a list of InventoryBean records under it. Values that look
 * numeric, such as glPrice and capacity, are kept as strings, so any arithmetic needs parsing by
 * the caller.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

public class OccupiedGoodLocationHistoryBean {
    /**
     * cCount and glCount are separate counters, and nothing here enforces a relation between them.
     */
    private int cCount;
    private int glCount;
    private String glPrice;
    private String goodLocationId;
    private String commodityId;
    private String productCode;
    private String commodityName;
    /**
     * 1：有效  2：退租
     */
    private int quit;
    private String capacity;
    private String inventoryUnit;

    /**
     * Null until set; the getter returns this same list reference, so a caller that modifies it
     * changes the bean's contents.
     */
    private List<InventoryBean> inventory;

    public int getcCount() {
        return cCount;
    }

    public void setcCount(int cCount) {
        this.cCount = cCount;
    }

    public int getGlCount() {
        return glCount;
    }

    public void setGlCount(int glCount) {
        this.glCount = glCount;
    }

    public String getGlPrice() {
        return glPrice;
    }

    public void setGlPrice(String glPrice) {
        this.glPrice = glPrice;
    }

    public String getGoodLocationId() {
        return goodLocationId;
    }

    public void setGoodLocationId(String goodLocationId) {
        this.goodLocationId = goodLocationId;
    }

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

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    /**
     * Returns 1 or 2 as documented on the field, or 0 when never set, which matches neither.
     */
    public int getQuit() {
        return quit;
    }

    public void setQuit(int quit) {
        this.quit = quit;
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
