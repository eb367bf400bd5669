/*
 * Data holder for one entry identified by glId, with an integer quitEnable code, capacity and
 * inventory unit as text, and a list of InventoryBean entries; it has accessors only and no
 * checks.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

public class RentbillFareGLInfoBean {
    private String glId;
    private int quitEnable;
    private String capacity;
    private String inventoryUnit;
    /**
     * Stored and returned as the same list reference; null until set.
     */
    private List<InventoryBean> inventory;

    public String getGlId() {
        return glId;
    }

    public void setGlId(String glId) {
        this.glId = glId;
    }

    public int getQuitEnable() {
        return quitEnable;
    }

    public void setQuitEnable(int quitEnable) {
        this.quitEnable = quitEnable;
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
