package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * A temperature zone of a warehouse that holds a commodity, with its stock per unit
 * (getWarehouseHavaInventoryOfCommodity).
 */
public class WarehouseHavaInventoryOfCommodityBean implements Serializable {
    private String tId;
    private String tName;
    private List<InventoryBean> inventory;

    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    public String gettName() {
        return tName;
    }

    public void settName(String tName) {
        this.tName = tName;
    }

    public List<InventoryBean> getInventory() {
        return inventory;
    }

    public void setInventory(List<InventoryBean> inventory) {
        this.inventory = inventory;
    }
}
