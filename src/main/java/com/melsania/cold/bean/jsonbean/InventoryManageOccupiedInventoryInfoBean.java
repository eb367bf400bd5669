/*
 * Holds stock-occupation details: a stock-unit quantity and its unit, another occupied quantity,
 * and a list of Occupied entries, each tying an order number and order type to a quantity.
 * Quantities stay as text with the unit included, as in the sample 1件, so no arithmetic happens
 * here.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * 在库管理-库存占用信息
 */
public class InventoryManageOccupiedInventoryInfoBean {

    /**
     * stockUnitInventory : 1件
     * stockUnit : 件
     * otherOccuppiedStockInventory : 2件
     */

    private String stockUnitInventory;
    private String stockUnit;
    private String otherOccuppiedStockInventory;
    /**
     * occupied is null when the response has no list, and the getter returns the stored list
     * itself.
     */
    private List<Occupied> occupied;

    public String getStockUnitInventory() {
        return stockUnitInventory;
    }

    public void setStockUnitInventory(String stockUnitInventory) {
        this.stockUnitInventory = stockUnitInventory;
    }

    public String getStockUnit() {
        return stockUnit;
    }

    public void setStockUnit(String stockUnit) {
        this.stockUnit = stockUnit;
    }

    public String getOtherOccuppiedStockInventory() {
        return otherOccuppiedStockInventory;
    }

    public void setOtherOccuppiedStockInventory(String otherOccuppiedStockInventory) {
        this.otherOccuppiedStockInventory = otherOccuppiedStockInventory;
    }

    public List<Occupied> getOccupied() {
        return occupied;
    }

    public void setOccupied(List<Occupied> occupied) {
        this.occupied = occupied;
    }

    /**
     * Occupied does not implement Serializable; emptyCount is a public field with no accessors,
     * set and read directly.
     */
    public static class Occupied{

        /**
         * orderNum : 202011171300300008
         * stockUnitInventory : 2件
         * orderType : 1
         */

        private String orderNum;
        private String stockUnitInventory;
        public String emptyCount;
        /**
         * orderType is an int whose values are not defined here; absence reads as 0.
         */
        private int orderType;

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getStockUnitInventory() {
            return stockUnitInventory;
        }

        public void setStockUnitInventory(String stockUnitInventory) {
            this.stockUnitInventory = stockUnitInventory;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }
    }
}
