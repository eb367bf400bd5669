package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

/**
 * Stock of a commodity in one shelf-life period (getInventoryOfCommodityInPeriod): "3" near
 * expiry, "4" expired. count is what the user takes from it.
 */
public class InventoryOfCommodityInPeriodBean implements Serializable {
    private String period;
    private int inventory;

    public int count;

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }
}
