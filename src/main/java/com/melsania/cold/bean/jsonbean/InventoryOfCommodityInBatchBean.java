package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

/**
 * Stock of a commodity in one batch (getInventoryOfCommodityInBatch); period "3" is near expiry and
 * "4" expired. count is what the user takes from this batch, unit the unit it is counted in.
 */
public class InventoryOfCommodityInBatchBean implements Serializable {
    private String batch;
    private int inventory;
    private String period;

    public int count;
    public String unit;

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }
}
