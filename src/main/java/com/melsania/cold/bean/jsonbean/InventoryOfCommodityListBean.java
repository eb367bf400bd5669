/*
 * Pairs a commodity id kept as text with an int inventory count; it has no logic and does not
 * implement InventoryInterface, so getInventoryAndUnit cannot take it.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

public class InventoryOfCommodityListBean implements Serializable {

    /**
     * C_ID : 999999
     * inventory : 95
     */

    private String cId;
    private int inventory;

    public String getCId() {
        return cId;
    }

    public void setCId(String cId) {
        this.cId = cId;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }
}
