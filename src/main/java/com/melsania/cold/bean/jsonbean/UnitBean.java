/*
 * Gives the count of one packing unit on a pre-rented shelf to code that works through
 * InventoryInterface, so that code can read a stock figure and learn whether this unit is the
 * stock unit without knowing this class. The two interface methods only read the plain fields the
 * other accessors set.
 */
package com.melsania.cold.bean.jsonbean;

import com.melsania.cold.bean.InventoryInterface;

import java.io.Serializable;

/**
 * A count of a pre-rented shelf in one packing unit (isStock 1: the stock unit).
 */
public class UnitBean implements Serializable, InventoryInterface {
    private String unit;
    private int count;
    private int isStock;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIsStock() {
        return isStock;
    }

    public void setIsStock(int isStock) {
        this.isStock = isStock;
    }

    @Override
    public int getInventory() {
        return count;
    }

    @Override
    public boolean isStock() {
        return isStock == 1;
    }
}
