/*
 * Holds a parsed stock-check result: a flag for whether stock suffices, a serial number, and a
 * list pairing each commodity id with a stock figure. All types here are Serializable, so the
 * whole result can be written out together.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply body of verifyInventoryOfServerWarehouse: whether the seller's station holds enough stock, and the shortfall.
 */
public class InventoryOfServerWarehouseBean implements Serializable {
    /**
     * Int flag, 0 when unset; no values are mapped to meanings here.
     */
    private int isEnable;
    private String serialNum;
    /**
     * Null until set; each entry names a commodity by cId with an inventory count, which reads 0
     * if the reply omits it.
     */
    private List<UnOccupiedBean> unOccupied;

    public int getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public List<UnOccupiedBean> getUnOccupied() {
        return unOccupied;
    }

    public void setUnOccupied(List<UnOccupiedBean> unOccupied) {
        this.unOccupied = unOccupied;
    }

    public static class UnOccupiedBean implements Serializable {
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
}
