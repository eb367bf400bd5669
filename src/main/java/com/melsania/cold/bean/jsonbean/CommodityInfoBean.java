/*
 * Holds a commodity's stock figures as text and joins the stock amount with its unit for display.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

/**
 * 商品的库容信息：容量、当前库存及单价
 */
public class CommodityInfoBean implements Serializable {
    private String id;
    private String capacity;
    private String inventory;
    private String inventoryUnit;
    private String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getInventoryUnit() {
        return inventoryUnit;
    }

    public void setInventoryUnit(String inventoryUnit) {
        this.inventoryUnit = inventoryUnit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Plain string concatenation: inventory "12" and unit "箱" give "12箱". A null part appears as
     * the text "null", as in "12null", and no space is added.
     */
    public String getInventoryAndUnit() {
        return inventory + inventoryUnit;
    }
}
