/*
 * Describes one goods location and the commodity stock it holds, as the server reports it: a type,
 * the commodity's identity, a capacity, a count and a list of InventoryBean entries. Unlike
 * WarehouseBean it does not implement Serializable, so it cannot be passed as a Serializable extra
 * as it stands.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * One goods location of a warehouse with what it holds (getWarehouseInventoryByGL detail).
 */
public class WarehouseGLDetailBean {
    private int type;
    private String commodityId;
    private String productCode;
    private String goodLocationId;
    private String commodityName;
    private String capacity;
    /**
     * count is a String here, unlike the int count of WarehouseBean, so numeric use needs parsing,
     * and a null or empty value must be handled first.
     */
    private String count;
    /**
     * inventoryUnit is a single text next to the inventory list; nothing in the class ties the two
     * together.
     */
    private String inventoryUnit;
    private List<InventoryBean> inventory;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getGoodLocationId() {
        return goodLocationId;
    }

    public void setGoodLocationId(String goodLocationId) {
        this.goodLocationId = goodLocationId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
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
