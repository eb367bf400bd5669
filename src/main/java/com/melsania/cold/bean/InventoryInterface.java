/*
 * Exposes an inventory count, a unit string and a stock flag.
 */
package com.melsania.cold.bean;

public interface InventoryInterface {
    int getInventory();
    String getUnit();
    boolean isStock();
}
